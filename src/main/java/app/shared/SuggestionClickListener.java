package app.shared;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/** A suggestion chosen from the search box's list (by keyboard or a tap on the row): as picking it. */
public class SuggestionClickListener implements AdapterView.OnItemClickListener {
    public final LocationFragment fragment;

    public SuggestionClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new SuggestionItemClickListener(fragment).onSuggestionClicked((AutocompletePrediction) parent.getItemAtPosition(position));
    }
}
