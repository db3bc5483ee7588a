package app.shared;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/** The keyboard's done key on the phone field sends the code, as Send OTP does. */
public class EditorActionListener implements TextView.OnEditorActionListener {

    public final OnBoardingFragment fragment;

    public EditorActionListener(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.sendOtp();
            return true;
        }
        return false;
    }
}
