/*
 * A fragment on the shared base fragment that takes the compound-button checked-change callback
 * with an empty body.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import android.widget.CompoundButton;

import app.shared.BaseFragment;

public class OnBoardingFragmentKFC extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

}
