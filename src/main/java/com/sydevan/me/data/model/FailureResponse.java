package com.sydevan.me.data.model;

import java.util.List;

/**
 * The error body the backend sends with a failed request: message, heading and button labels; for
 * an order or location check also its HTTP code, type, note and identifiers (such as ORDERID).
 */
public class FailureResponse {
    private String message;
    private Heading heading;
    private List<Attributes> attributesList;
    private int code;
    private String type;
    private Note note;
    private List<Identifier> identifierList;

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

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public Note getNote() {
        return note;
    }

    public List<Identifier> getIdentifierList() {
        return identifierList;
    }

    /** A short note on the failure, shown under the option it disables. */
    public static class Note {
        private String note;

        public String getNote() {
            return note;
        }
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
