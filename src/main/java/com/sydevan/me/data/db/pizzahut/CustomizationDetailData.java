package com.sydevan.me.data.db.pizzahut;

/**
 * What a detail sheet shows for one customized product or deal step: titles, description, what
 * was added and removed, and its prices.
 */
public class CustomizationDetailData implements Cloneable {
    private int optionId;
    private String stepName;
    private String stepImage;
    private String title;
    private String subTitle;
    private String desc;
    private String addedDescription;
    private String removedDescription;
    private float defaultPrice;
    private float extraPrice;
    private float sellingPrice;

    /** The chosen size of a deal, or the id of the item the line is for. */
    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    /** The deal step the customization belongs to. */
    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStepImage() {
        return stepImage;
    }

    public void setStepImage(String stepImage) {
        this.stepImage = stepImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getAddedDescription() {
        return addedDescription;
    }

    public String getRemovedDescription() {
        return removedDescription;
    }

    public float getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(float defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public float getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(float extraPrice) {
        this.extraPrice = extraPrice;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
