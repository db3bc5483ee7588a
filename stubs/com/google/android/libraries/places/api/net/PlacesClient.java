// Stand-in for the Places SDK's client (the Places SDK needs an API key and Google's servers): it
// answers from the place list in stubs/places/places.json (relative to the project folder), each
// place with an id, name, address and position. Autocomplete finds the places whose name or
// address contains the typed text, ignoring case, in the list's order; a lookup finds a place by id.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Finds places for typed text and looks places up. */
public final class PlacesClient {
    private static PlacesClient instance;
    private final List<Place> places = new ArrayList<>();

    private PlacesClient() {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "places", "places.json"), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                JsonObject place = element.getAsJsonObject();
                places.add(new Place(place.get("id").getAsString(), place.get("name").getAsString(),
                        place.get("address").getAsString(),
                        new LatLng(place.get("lat").getAsDouble(), place.get("lng").getAsDouble())));
            }
        } catch (IOException e) {
            // Without the list no place matches.
        }
    }

    public static synchronized PlacesClient getInstance() {
        if (instance == null) {
            instance = new PlacesClient();
        }
        return instance;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Place place : places) {
                if (place.getName().toLowerCase(Locale.ROOT).contains(query)
                        || place.getAddress().toLowerCase(Locale.ROOT).contains(query)) {
                    predictions.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress()));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : places) {
            if (place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forResult(new FetchPlaceResponse(null));
    }
}
