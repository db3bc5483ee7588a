package app.core.lib.common.shared.util;

import android.view.View;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/** The edit rows' link to another number: the same as the profile's add-number link. */
public class NumberEditClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public NumberEditClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClicked(fragment.tvAddNewNumber);
    }
}
