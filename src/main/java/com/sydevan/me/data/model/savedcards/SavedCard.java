/*
 * Data holder for one saved payment card, filled by Gson from the JSON keys named in each
 * @SerializedName and read or changed through plain getters and setters. defaultValue and viewType
 * carry no JSON annotations; when Gson is built to require @Expose, they are skipped and keep
 * their Java defaults until their setters are called.
 */
package com.sydevan.me.data.model.savedcards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedCard{

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("brand")
    @Expose
    private String brand;

    /**
     * Kept as a String, so a value such as "0042" keeps its leading zeros, which an int would
     * drop.
     */
    @SerializedName("last4")
    @Expose
    private String last4;

    /**
     * Month and year are plain strings; nothing in this class checks their range or format.
     */
    @SerializedName("expiryMonth")
    @Expose
    private String expiryMonth;

    @SerializedName("expiryYear")
    @Expose
    private String expiryYear;

    @SerializedName("cardNo")
    @Expose
    private String cardNo;

    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("countryName")
    @Expose
    private String countryName;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("issuerName")
    @Expose
    private String issuerName;

    /**
     * Starts at 0, and only setDefaultValue changes it, so a freshly parsed card always reports 0.
     */
    private int defaultValue = 0;

    /**
     * No initializer, so it reads as 0 until setViewType assigns the row kind.
     */
    private int viewType;

    public String getBrand() {
        return brand;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getLast4() {
        return last4;
    }

    public String getMode() {
        return mode;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
