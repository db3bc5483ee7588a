// Stand-in for the Places SDK's AutocompletePrediction (the Places SDK needs Google's servers): one
// place that matches typed text.
package com.google.android.libraries.places.api.model;

import android.text.style.CharacterStyle;

/** A suggested place: its id, its name and the rest of its address. */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public CharSequence getPrimaryText(CharacterStyle style) {
        return primaryText;
    }

    public CharSequence getSecondaryText(CharacterStyle style) {
        return secondaryText;
    }
}
