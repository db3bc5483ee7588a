/*
 * Takes the first standalone run of exactly four digits in each SMS text and passes it to the code
 * screen, but only if that screen is the fragment now in fl_container and its view exists; other
 * messages and screens are ignored.
 */
package app.shared;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A verification SMS arrived: the code screen is filled with the message's four-digit code. */
public class SmsReceivedObserver implements Observer<String> {

    /**
     * Word boundaries stop part of a longer number from matching: "1234" matches, while "123456"
     * does not.
     */
    private static final Pattern CODE = Pattern.compile("\\b(\\d{4})\\b");

    public final OnBoardingActivity activity;

    public SmsReceivedObserver(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        Matcher matcher = CODE.matcher(message);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (matcher.find() && fragment instanceof OTPVerificationFragment && fragment.getView() != null) {
            ((OTPVerificationFragment) fragment).setOtp(matcher.group(1));
        }
    }
}
