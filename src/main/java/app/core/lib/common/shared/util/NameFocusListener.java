package app.core.lib.common.shared.util;

import android.view.View;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/** The name field's stroke shows while it has the focus (red with an error). */
public class NameFocusListener implements View.OnFocusChangeListener {

    public final ProfileFragment fragment;

    public NameFocusListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.updateCardStroke(fragment.tvNameError, fragment.neuName, hasFocus);
    }
}
