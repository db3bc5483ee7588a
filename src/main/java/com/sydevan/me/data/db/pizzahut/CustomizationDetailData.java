package com.sydevan.me.data.db.pizzahut;

/**
 * What a detail sheet shows for one customized product or deal step: titles, description, what
 * was added and removed, and its prices.
 */
public class CustomizationDetailData {
    private String stepName;
    private String title;
    private String subTitle;
    private String desc;
    private String addedDescription;
    private String removedDescription;
    private float defaultPrice;
    private float extraPrice;
    private float sellingPrice;

    /** The deal step the customization belongs to. */
    public String getStepName() {
        return stepName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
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

    public float getExtraPrice() {
        return extraPrice;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }
}
