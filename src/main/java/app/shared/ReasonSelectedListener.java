package app.shared;

import android.view.View;
import android.widget.AdapterView;

import com.sydevan.me.ui.feedback.FeedbackFragment;

/**
 * A reason picked from the drop-down shows in the reason row, and submit follows the form's rule.
 * The drop-down's own first selection, before the user opened it, picks nothing.
 */
public class ReasonSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FeedbackFragment fragment;

    public ReasonSelectedListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.dropdownReason.opened) {
            return;
        }
        fragment.tvSelectReason.setText(fragment.reasonList.get(position));
        fragment.updateSubmitButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
