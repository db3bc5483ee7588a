// Stand-in for Google's Places SDK (needs an API key and Google's servers): creates the client that
// answers autocomplete and place lookups from the place list in stubs/places/places.json.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/** The entry point to the Places client. */
public final class Places {

    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return PlacesClient.getInstance();
    }
}
