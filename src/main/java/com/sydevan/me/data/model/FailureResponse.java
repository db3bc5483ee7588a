package com.sydevan.me.data.model;

import java.util.List;

/** The error body the backend sends with a failed request: message, heading and button labels. */
public class FailureResponse {
    private String message;
    private Heading heading;
    private List<Attributes> attributesList;

    public FailureResponse() {
    }

    public FailureResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Heading getHeading() {
        return heading;
    }

    public List<Attributes> getAttributesList() {
        return attributesList;
    }

    /** The failure's title in both languages. */
    public static class Heading {
        private String englishHeader;
        private String arabicHeader;

        public String getEnglishHeader() {
            return englishHeader;
        }

        public String getArabicHeader() {
            return arabicHeader;
        }
    }
}
