package app.core.lib.common.shared.util;

import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.profile.ProfileFragment;

/** A number is not edited in its row (a new one is added instead): a tap on it says so. */
public class NumberClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public NumberClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showMessage(fragment.getString(R.string.number_cannot_be_changed));
    }
}
