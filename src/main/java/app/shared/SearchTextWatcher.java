/*
 * Debounces the address search through one Timer kept in the fragment's debounceTimer field: each
 * edit cancels the pending timer before scheduling a new task, whose body moves from the timer
 * thread to the main thread and then asks the Places autocomplete client.
 */
package app.shared;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Typing in the delivery screen's search box: 300 ms after the last key the places matching the
 * text are asked for and listed; an emptied box hides the cross and the no-results popup.
 */
public class SearchTextWatcher implements TextWatcher {
    public final LocationFragment fragment;

    public SearchTextWatcher(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Cancelling first means only the last edit within the delay reaches the Places call, and
        // an emptied box also drops any search still pending.
        if (fragment.debounceTimer != null) {
            fragment.debounceTimer.cancel();
        }
        String query = text.toString().trim();
        if (query.isEmpty()) {
            fragment.ivCross.setVisibility(View.GONE);
            fragment.llNoResultPopup.setVisibility(View.GONE);
            return;
        }
        fragment.ivCross.setVisibility(View.VISIBLE);
        fragment.debounceTimer = new Timer();
        fragment.debounceTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so views and requireContext are
                // touched only after posting to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Skips a fragment that has left its activity or lost its view, and a query
                    // the box no longer holds, e.g. "cairo" when the text now reads "cair".
                    if (fragment.getActivity() == null || fragment.getView() == null
                            || !query.equals(fragment.etSearchAddress.getText().toString().trim())) {
                        return;
                    }
                    Places.createClient(fragment.requireContext())
                            .findAutocompletePredictions(FindAutocompletePredictionsRequest.newInstance(query))
                            .addOnSuccessListener(response -> fragment.showSearchSuggestions(response.getAutocompletePredictions()));
                });
            }
        }, 300);
    }
}
