/*
 * Tests verifying profile phone numbers with one-time codes that the test backend's SMS gateway
 * records. setUp starts the backend and signs in. openProfile waits until the numbers list has
 * children, otpScreen waits for the code screen, and type spreads a four-character code over the
 * four digit fields. One test enters a wrong code and then the logged one for an unverified
 * number. The other switches the stored country, adds a number there and verifies it, so the
 * profile and the backend both hold three numbers.
 */
package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.DealScreens;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.shared.AppPreferences;
import backend.BackendServer;

/** The profile's numbers verified by the code the SMS gateway logs: a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class ProfileNumbersTest {

    /**
     * Kept to read the last code sent to a number and the stored user.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Every test in this class starts signed in.
        OrderScreens.signIn();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    private ProfileFragment openProfile(HomeActivity activity) {
        activity.onProfileClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof ProfileFragment
                && ((ProfileFragment) DealScreens.shown(activity)).llNumber.getChildCount() > 0);
        return (ProfileFragment) DealScreens.shown(activity);
    }

    /**
     * The code needs at least four characters or substring throws; characters after the fourth are
     * ignored.
     */
    private static void type(OTPVerificationFragment otp, String code) {
        otp.et1.setText(code.substring(0, 1));
        otp.et2.setText(code.substring(1, 2));
        otp.et3.setText(code.substring(2, 3));
        otp.et4.setText(code.substring(3, 4));
    }

    private static OTPVerificationFragment otpScreen(HomeActivity activity) {
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OTPVerificationFragment);
        return (OTPVerificationFragment) DealScreens.shown(activity);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheLoggedCodeVerifiesTheNumber() {
        HomeActivity activity = TestBackend.launch();
        ProfileFragment profile = openProfile(activity);
        profile.tvEditProfile.performClick();
        // The second row of the numbers list in edit mode; the test expects it to be unverified,
        // so its verify control shows.
        View kuwait = profile.tlNumber.getChildAt(1);
        assertEquals(View.VISIBLE, kuwait.findViewById(R.id.tv_verify).getVisibility());

        kuwait.findViewById(R.id.tv_verify).performClick();
        OTPVerificationFragment otp = otpScreen(activity);
        // lastCode reads the code the gateway logged for this number, so the test knows the right
        // code without a real SMS.
        String code = backend.login.sms.lastCode("+96555123456");
        // Builds a code sure to be wrong: 0000, or 1111 when the real code is 0000.
        type(otp, code.equals("0000") ? "1111" : "0000");
        otp.btnContinue.performClick();
        // The error line turning visible marks the refused attempt, and the code screen must stay
        // shown.
        TestBackend.waitFor(() -> otp.lineView.getVisibility() == View.VISIBLE);
        assertEquals("The code you entered is incorrect", otp.lineView.getText().toString());
        assertEquals(otp, DealScreens.shown(activity));

        type(otp, code);
        // Drains main-thread work left from the failed attempt before submitting the right code.
        ShadowLooper.idleMainLooper();
        otp.btnContinue.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) == profile);
        // Index 1 in the stored multi-profile data is the same number as row 1 above, and 1 is the
        // verified flag's value.
        assertEquals(1, AppPreferences.getInstance().getMultiProfileData().get(1).getIsPhoneVerified());
        // The row is fetched again from the list rather than reusing the earlier view.
        assertEquals(View.GONE, profile.tlNumber.getChildAt(1).findViewById(R.id.tv_verify).getVisibility());
    }

    @Test
    public void aNumberAddedInAnotherCountryJoinsTheProfileOnceVerified() {
        // Rewrites the stored country and default dialing code before launch; apply writes to disk
        // later but updates the in-memory preferences at once.
        AppPreferences.getInstance().sharedPreferences.edit().putString("COUNTRY_KEY", "sa").putString("defaultCCode", "+966").apply();
        HomeActivity activity = TestBackend.launch();
        ProfileFragment profile = openProfile(activity);
        profile.tvAddNewNumber.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof AddNumberFragment);
        AddNumberFragment add = (AddNumberFragment) DealScreens.shown(activity);

        // Five digits fail the length check, so the error shows and no code screen opens.
        add.etMobileNumber.setText("12345");
        add.getView().findViewById(R.id.btn_continue).performClick();
        assertEquals(activity.getString(R.string.enter_valid_mobile_number), add.tvMobileNoError.getText().toString());

        add.etMobileNumber.setText("512345678");
        ShadowLooper.idleMainLooper();
        add.getView().findViewById(R.id.btn_continue).performClick();
        OTPVerificationFragment otp = otpScreen(activity);
        // The code is looked up by the new dialing code followed by the typed digits.
        type(otp, backend.login.sms.lastCode("+966512345678"));
        otp.btnContinue.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) == profile);
        // The two numbers present at start plus the added one.
        assertEquals(3, profile.llNumber.getChildCount());
        assertEquals(3, backend.profile.user(OrderScreens.USER).getAsJsonArray("phones").size());
    }
}
