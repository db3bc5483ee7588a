package app.core.lib.common.shared.util;

import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.profile.ProfileFragment;

/** The email is not edited here (only the name is saved): a tap on it says so. */
public class EmailClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public EmailClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showMessage(fragment.getString(R.string.email_cannot_be_changed));
    }
}
