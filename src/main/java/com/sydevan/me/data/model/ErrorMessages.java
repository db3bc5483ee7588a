package com.sydevan.me.data.model;

/** The configured message texts, by group. */
public class ErrorMessages {
    private OtherErrorMsg otherErrorMsg;
    private VALIDATION VALIDATION;

    public OtherErrorMsg getOtherErrorMsg() {
        return otherErrorMsg;
    }

    /** The validation texts (QR scanner alerts, empty map location, a number of a country not served). */
    public VALIDATION getVALIDATION() {
        return VALIDATION;
    }
}
