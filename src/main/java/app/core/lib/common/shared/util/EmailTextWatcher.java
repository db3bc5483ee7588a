/*
 * Sends the email field's full text to the profile view model for validation after every edit.
 */
package app.core.lib.common.shared.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/** The email is checked as it is typed. */
public class EmailTextWatcher implements TextWatcher {

    public final ProfileFragment fragment;

    public EmailTextWatcher(ProfileFragment fragment) {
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
        // Only the after-change hook is used; the whole current text, even when empty, goes to
        // validateEmail on each change.
        fragment.profileViewModel.validateEmail(s.toString());
    }
}
