package app.shared;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/** Typing in the login screen's phone field clears an error shown under it: the example number shows again. */
public class PhoneTextWatcher implements TextWatcher {

    public final OnBoardingFragment fragment;

    public PhoneTextWatcher(OnBoardingFragment fragment) {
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
        if (fragment.loginViewModel != null) {
            fragment.showMobileNoHint();
        }
    }
}
