/*
 * Hides the profile fragment's keyboard when the name field's editor reports the done action;
 * other actions are ignored.
 */
package app.core.lib.common.shared.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/** Done on the name's keyboard closes the keyboard. */
public class NameEditorActionListener implements TextView.OnEditorActionListener {

    public final ProfileFragment fragment;

    public NameEditorActionListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard();
        }
        // Returns false so the action is not consumed and the platform's default handling still
        // applies.
        return false;
    }
}
