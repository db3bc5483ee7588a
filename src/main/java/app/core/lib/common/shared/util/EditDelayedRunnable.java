package app.core.lib.common.shared.util;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/** Once the edit mode shows, the name field takes the focus and the keyboard opens on it. */
public class EditDelayedRunnable implements Runnable {

    public final ProfileFragment fragment;

    public EditDelayedRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.etName.requestFocus();
            fragment.showKeyboard();
        }
    }
}
