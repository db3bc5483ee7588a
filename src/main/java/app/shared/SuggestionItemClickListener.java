/*
 * Closes the search box's suggestion list and the keyboard, then asks the Places client for the
 * picked suggestion's place. The answer arrives later and, if the screen is still there, is kept
 * on the fragment and centers its map.
 */
package app.shared;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import java.util.Arrays;

/** A place suggestion picked: the place is looked up and the delivery map moves to it. */
public class SuggestionItemClickListener implements PlacesSuggestionsAdapter.SuggestionListener {
    public final LocationFragment fragment;

    public SuggestionItemClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuggestionClicked(AutocompletePrediction prediction) {
        fragment.etSearchAddress.dismissDropDown();
        fragment.hideKeyboard();
        // A new client is made for each pick, and the request asks only for the id, name and
        // coordinates, so other fields of the place are not fetched.
        Places.createClient(fragment.requireContext())
                .fetchPlace(FetchPlaceRequest.newInstance(prediction.getPlaceId(), Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)))
                .addOnSuccessListener(response -> {
                    Place place = response.getPlace();
                    // The fetch is asynchronous: if the fragment's view is gone by the time it
                    // answers, nothing is stored and the camera is not moved.
                    if (place != null && fragment.getView() != null) {
                        fragment.selectedPlace = place;
                        fragment.moveCameraTo(place.getLatLng());
                    }
                });
    }
}
