package app.shared;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The feedback reasons' drop-down rows: each reason's text in the row layout's text view. */
public class FeedbackReasonAdapter extends ArrayAdapter<String> {

    public FeedbackReasonAdapter(Context context, int layoutId, int textViewId, List<String> reasons) {
        super(context, layoutId, textViewId, reasons);
    }
}
