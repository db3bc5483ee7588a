package com.sydevan.me.data.model;

/**
 * An order mode of the country config (e.g. delivery, STORE pickup, CARHOP, DINEIN): its type, name, icons, place
 * among the tabs (sequence, the natural order), whether it shows, is offered, is the default and is coming soon.
 */
public class AddressSubType implements Comparable<AddressSubType> {
    private String type;
    private String localizedName;
    private String image;
    private boolean enable = true;
    private String imageAlt;
    private int sequence;
    private boolean visible = true;
    private boolean isDefault;
    private boolean comingSoon;

    public String getType() {
        return type;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getImage() {
        return image;
    }

    public boolean isEnable() {
        return enable;
    }

    /** The icon of the selected tab. */
    public String getImageAlt() {
        return imageAlt;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isComingSoon() {
        return comingSoon;
    }

    @Override
    public int compareTo(AddressSubType other) {
        return Integer.compare(sequence, other.sequence);
    }
}
