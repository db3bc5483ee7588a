/*
 * The feedback form's description watcher: after every edit, it has the form update its submit
 * button. The other two callbacks are empty.
 */
package app.shared;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.feedback.FeedbackFragment;

/** Typing the description: submit follows the form's rule. */
public class DescriptionTextWatcher implements TextWatcher {

    public final FeedbackFragment fragment;

    public DescriptionTextWatcher(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The edited text is not passed on; only the request to update is.
        fragment.updateSubmitButton();
    }
}
