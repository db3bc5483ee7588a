/*
 * Nothing here sets the fields: there are no setters and no constructor arguments. Gson fills them
 * by matching each JSON key to a field name, except the country-code text, whose key is given by
 * SerializedName. A key missing from the JSON leaves its field, and so its getter's result, null.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The configured validation texts: the QR scanner's alerts, the map's empty-location message and
 * the login's message for a number of a country not served.
 */
public class VALIDATION {
    /**
     * These four fields hold the invalid-store alert's body, title and the labels of its negative
     * and positive buttons.
     */
    private String alertInvalidStoreDescription;
    private String alertInvalidStoreHeader;
    private String alertInvalidStoreNegBtn;
    private String alertInvalidStorePosBtn;
    /**
     * These four fields hold the same parts for the alert shown when a QR code can't be read; the
     * odd capitals in names like unableTOReadQR must match the JSON keys exactly.
     */
    private String alertUnableToReadQRDes;
    private String alertUnableTOReadQRHeader;
    private String alertUnableToReadQRNegBtn;
    private String alertUnableToReadQRPosBtn;
    private String invalidQR;
    private String qrAlignmentError;
    private String unableTOReadQR;
    private String emptyMapLocation;
    /**
     * The JSON key is fixed here, so the field may be renamed freely but the annotation's string
     * may not.
     */
    @SerializedName("INVALID_COUNTRY_CODE")
    private String iNVALIDCOUNTRYCODE;

    public String getAlertInvalidStoreDescription() {
        return alertInvalidStoreDescription;
    }

    public String getAlertInvalidStoreHeader() {
        return alertInvalidStoreHeader;
    }

    public String getAlertInvalidStoreNegBtn() {
        return alertInvalidStoreNegBtn;
    }

    public String getAlertInvalidStorePosBtn() {
        return alertInvalidStorePosBtn;
    }

    public String getAlertUnableToReadQRDes() {
        return alertUnableToReadQRDes;
    }

    public String getAlertUnableTOReadQRHeader() {
        return alertUnableTOReadQRHeader;
    }

    public String getAlertUnableToReadQRNegBtn() {
        return alertUnableToReadQRNegBtn;
    }

    public String getAlertUnableToReadQRPosBtn() {
        return alertUnableToReadQRPosBtn;
    }

    public String getInvalidQR() {
        return invalidQR;
    }

    public String getQrAlignmentError() {
        return qrAlignmentError;
    }

    public String getUnableTOReadQR() {
        return unableTOReadQR;
    }

    public String getEmptyMapLocation() {
        return emptyMapLocation;
    }

    public String getiNVALIDCOUNTRYCODE() {
        return iNVALIDCOUNTRYCODE;
    }
}
