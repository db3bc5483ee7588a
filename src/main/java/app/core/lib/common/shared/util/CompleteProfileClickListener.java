package app.core.lib.common.shared.util;

import android.view.View;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/** The prompt of a profile without a number: adding one completes it (the code is verified next). */
public class CompleteProfileClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public CompleteProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.host.openAddNumber(true);
    }
}
