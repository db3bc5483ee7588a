/*
 * Mutable holder for the eleven alert and error texts the QR scanner shows. Each field has a
 * getter and a setter that stores the value as given, and any text never set reads back null.
 */
package com.sydevan.me.data.model.qrscanner;

/** The QR scanner's alert texts, copied from the configured validation texts. */
public class QRConfigErrors {
    /**
     * These four texts make up the invalid-store alert: its description, its header, and its
     * negative and positive button labels.
     */
    private String alertInvalidStoreDescription;
    private String alertInvalidStoreHeader;
    private String alertInvalidStoreNegBtn;
    private String alertInvalidStorePosBtn;
    /**
     * These four texts make up the unreadable-QR alert. The header field is spelled with a capital
     * TO, unlike its siblings.
     */
    private String alertUnableToReadQRDes;
    private String alertUnableTOReadQRHeader;
    private String alertUnableToReadQRNegBtn;
    private String alertUnableToReadQRPosBtn;
    /**
     * These three fields are standalone messages; unableTOReadQR also uses the capital TO
     * spelling.
     */
    private String invalidQR;
    private String qrAlignmentError;
    private String unableTOReadQR;

    public String getAlertInvalidStoreDescription() {
        return alertInvalidStoreDescription;
    }

    /**
     * No setter checks its input, so null or empty strings are stored and returned unchanged.
     */
    public void setAlertInvalidStoreDescription(String value) {
        alertInvalidStoreDescription = value;
    }

    public String getAlertInvalidStoreHeader() {
        return alertInvalidStoreHeader;
    }

    public void setAlertInvalidStoreHeader(String value) {
        alertInvalidStoreHeader = value;
    }

    public String getAlertInvalidStoreNegBtn() {
        return alertInvalidStoreNegBtn;
    }

    public void setAlertInvalidStoreNegBtn(String value) {
        alertInvalidStoreNegBtn = value;
    }

    public String getAlertInvalidStorePosBtn() {
        return alertInvalidStorePosBtn;
    }

    public void setAlertInvalidStorePosBtn(String value) {
        alertInvalidStorePosBtn = value;
    }

    public String getAlertUnableToReadQRDes() {
        return alertUnableToReadQRDes;
    }

    public void setAlertUnableToReadQRDes(String value) {
        alertUnableToReadQRDes = value;
    }

    /**
     * The accessor names keep the field's capital TO, so callers must use exactly this spelling.
     */
    public String getAlertUnableTOReadQRHeader() {
        return alertUnableTOReadQRHeader;
    }

    public void setAlertUnableTOReadQRHeader(String value) {
        alertUnableTOReadQRHeader = value;
    }

    public String getAlertUnableToReadQRNegBtn() {
        return alertUnableToReadQRNegBtn;
    }

    public void setAlertUnableToReadQRNegBtn(String value) {
        alertUnableToReadQRNegBtn = value;
    }

    public String getAlertUnableToReadQRPosBtn() {
        return alertUnableToReadQRPosBtn;
    }

    public void setAlertUnableToReadQRPosBtn(String value) {
        alertUnableToReadQRPosBtn = value;
    }

    public String getInvalidQR() {
        return invalidQR;
    }

    public void setInvalidQR(String value) {
        invalidQR = value;
    }

    public String getQrAlignmentError() {
        return qrAlignmentError;
    }

    public void setQrAlignmentError(String value) {
        qrAlignmentError = value;
    }

    public String getUnableTOReadQR() {
        return unableTOReadQR;
    }

    public void setUnableTOReadQR(String value) {
        unableTOReadQR = value;
    }
}
