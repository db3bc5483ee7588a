/*
 * Handles the soft keyboard's Done action on the mobile number field by hiding the keyboard, then
 * passing the fragment's country code and the trimmed typed number to the fragment's view model
 * for submission.
 */
package app.shared;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;

import java.util.Objects;

public final class AddNumberEditorActionListener implements TextView.OnEditorActionListener {
    public final AddNumberFragment fragment;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Objects.requireNonNull(fragment);
        if (i == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard();
            fragment.viewModel.submitMobileNumber(fragment.countryCode,fragment.etMobileNumber.getText().toString().trim());
        }
        // Returning false reports the action as not consumed, so the editor's default handling
        // still runs after the submit.
        return false;
    }

    public AddNumberEditorActionListener(AddNumberFragment fragment) {
        this.fragment = fragment;
    }
}
