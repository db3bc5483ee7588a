package app.core.lib.common.shared.util;

import android.view.View;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/** The email field's stroke shows while it has the focus (red with an error). */
public class EmailFocusListener implements View.OnFocusChangeListener {

    public final ProfileFragment fragment;

    public EmailFocusListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.updateCardStroke(fragment.tvEmailError, fragment.neuEmail, hasFocus);
    }
}
