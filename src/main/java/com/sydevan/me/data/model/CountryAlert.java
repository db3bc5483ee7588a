package com.sydevan.me.data.model;

import java.util.List;

/**
 * A configured text for a location outside the selected country: its message (with ${country},
 * ${country1}, ${country2} placeholders) and its buttons.
 */
public class CountryAlert {
    private String message;
    private List<Button> attributesList;

    public String getMessage() {
        return message;
    }

    public List<Button> getAttributesList() {
        return attributesList;
    }

    /** A button of the alert. */
    public static class Button {
        private String name;

        public String getName() {
            return name;
        }
    }
}
