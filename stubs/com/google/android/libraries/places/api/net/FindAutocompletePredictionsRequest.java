// Stand-in for the Places SDK's autocomplete request (the Places SDK needs Google's servers): the
// typed text to find places for.
package com.google.android.libraries.places.api.net;

/** An autocomplete request for the typed text. */
public final class FindAutocompletePredictionsRequest {
    private final String query;

    private FindAutocompletePredictionsRequest(String query) {
        this.query = query;
    }

    public static FindAutocompletePredictionsRequest newInstance(String query) {
        return new FindAutocompletePredictionsRequest(query);
    }

    public String getQuery() {
        return query;
    }
}
