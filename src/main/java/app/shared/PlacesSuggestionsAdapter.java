package app.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.pizzahutapp.R;

import java.util.List;

/**
 * The place suggestions under the delivery screen's search box: each place's name and the rest of
 * its address; a tapped row goes to the listener. The list is the one given; typing asks for a new
 * one rather than filtering this.
 */
public class PlacesSuggestionsAdapter extends ArrayAdapter<AutocompletePrediction> {

    /** Hears the place the user picked. */
    public interface SuggestionListener {
        void onSuggestionClicked(AutocompletePrediction prediction);
    }

    public final int layoutId;
    public final SuggestionListener listener;

    public PlacesSuggestionsAdapter(Context context, int layoutId, List<AutocompletePrediction> predictions, SuggestionListener listener) {
        super(context, layoutId, predictions);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        AutocompletePrediction prediction = getItem(position);
        ((TextView) view.findViewById(R.id.tv_place_name)).setText(prediction.getPrimaryText(null));
        ((TextView) view.findViewById(R.id.tv_place_address)).setText(prediction.getSecondaryText(null));
        view.setOnClickListener(v -> listener.onSuggestionClicked(prediction));
        return view;
    }

    /** The suggestions are already the ones for the typed text: the filter keeps them all. */
    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
