/*
 * Runs the phone login from the welcome screen against the test backend. Each test sends a code,
 * reads it back from the backend's log, enters it, and checks which activity is started next and
 * what AppPreferences holds. The cases are a known phone, a number length checked against the
 * chosen country, a wrong code followed by a resend, and a new phone that goes through profile
 * creation and email verification. StartScreens helpers open screens and enter codes, and
 * TestBackend.waitFor holds each step until its condition is true.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import com.sydevan.me.StartScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.EmailVerificationFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.shared.AppPreferences;
import backend.BackendServer;

/** Login by phone and code from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void aKnownPhoneSignsInWithTheLoggedCodeAndGoesHome() {
        OnBoardingFragment login = StartScreens.openLogin(StartScreens.welcome());
        OTPVerificationFragment otp = StartScreens.sendOtp(login, "501234567");
        // The code screen shows the country code and the number separated by a space, while the
        // backend logs the code under the joined form without one.
        assertEquals("+971 501234567", otp.tvOtpEmail.getText().toString());

        StartScreens.enterCode(otp, StartScreens.loggedCode(backend, "+971501234567"));
        TestBackend.waitFor(() -> login.requireActivity().isFinishing());

        // The started intent is read from the finishing login activity, so this checks where the
        // login hands on to.
        Intent home = shadowOf(login.requireActivity()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_login", false));
        assertTrue(AppPreferences.getInstance().isLoggedIn());
        // The test backend knows this phone as user U1001, and that id is what the app stored.
        assertEquals("U1001", AppPreferences.getInstance().getUserId());
    }

    @Test
    public void aPhoneOfAnotherLengthThanTheCountrysIsRefusedUntilTheCountryFits() {
        OnBoardingFragment login = StartScreens.openLogin(StartScreens.welcome());
        // The SMS count taken before the clicks lets the test show later that a refused number
        // sends nothing.
        int sent = backend.login.sms.sent.size();
        // Clicking with the number field still empty gives the "enter your mobile number" hint,
        // not the "valid" one.
        login.btnSendOtp.performClick();
        // The condition is already true, so this call only lets the work that TestBackend.waitFor
        // runs happen before the hint is read.
        TestBackend.waitFor(() -> true);
        assertEquals("Please enter your mobile number", login.tvMobileNoHint.getText().toString());

        // The UAE's numbers have 9 digits; Kuwait's 8.
        login.etMobileNumber.setText("55123456");
        // Eight digits against the default country's nine are refused with the "valid mobile
        // number" hint.
        login.btnSendOtp.performClick();
        TestBackend.waitFor(() -> true);
        assertEquals("Please enter a valid mobile number", login.tvMobileNoHint.getText().toString());
        // The count is unchanged, so validation stops the request before any SMS is sent.
        assertEquals(sent, backend.login.sms.sent.size());

        login.tvCountryCode.performClick();
        // The second entry of the country list is the one whose code the next line waits for,
        // "+965".
        StartScreens.chooseCountry(1);
        TestBackend.waitFor(() -> "+965".equals(login.tvCountryCode.getText().toString()));
        // The same eight digits now pass, because the length is checked against the newly chosen
        // country.
        OTPVerificationFragment otp = StartScreens.sendOtp(login, "55123456");
        assertEquals("+965 55123456", otp.tvOtpEmail.getText().toString());
        // The country choice made on the login screen is also stored as the app's country key.
        assertEquals("kw", AppPreferences.getInstance().getCountryKey());
    }

    @Test
    public void aWrongCodeShowsItsErrorAndACodeSentAgainSignsIn() {
        OnBoardingFragment login = StartScreens.openLogin(StartScreens.welcome());
        OTPVerificationFragment otp = StartScreens.sendOtp(login, "501234567");
        String first = StartScreens.loggedCode(backend, "+971501234567");
        int sent = backend.login.sms.sent.size();
        // This picks a code that cannot match the logged one: if the real code is "1111" the test
        // enters "2222", otherwise it enters "1111".
        StartScreens.enterCode(otp, first.equals("1111") ? "2222" : "1111");
        TestBackend.waitFor(() -> otp.lineView.getVisibility() == View.VISIBLE);
        assertEquals("The code you entered is incorrect", otp.lineView.getText().toString());
        // A rejected code leaves the user signed out.
        assertFalse(AppPreferences.getInstance().isLoggedIn());

        // Resend waits for its timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(OTPVerificationFragment.RESEND_SECONDS + 1));
        otp.tvResend.performClick();
        // Waiting for one more logged SMS and an emptied code field makes sure the log read next
        // holds the resent code.
        TestBackend.waitFor(() -> backend.login.sms.sent.size() == sent + 1 && otp.getOtp().isEmpty());
        StartScreens.enterCode(otp, StartScreens.loggedCode(backend, "+971501234567"));
        TestBackend.waitFor(() -> login.requireActivity().isFinishing());
        assertTrue(AppPreferences.getInstance().isLoggedIn());
    }

    @Test
    public void aNewPhoneCreatesItsProfileVerifiesTheEmailAndGoesHome() {
        OnBoardingFragment login = StartScreens.openLogin(StartScreens.welcome());
        OnBoardingActivity activity = (OnBoardingActivity) login.requireActivity();
        // This phone is unknown to the test backend, so a correct code leads to profile creation
        // instead of home.
        OTPVerificationFragment otp = StartScreens.sendOtp(login, "509998877");
        StartScreens.enterCode(otp, StartScreens.loggedCode(backend, "+971509998877"));
        TestBackend.waitFor(() -> StartScreens.shown(activity) instanceof CreateProfileFragment);
        CreateProfileFragment profile = (CreateProfileFragment) StartScreens.shown(activity);
        // The profile screen is prefilled with the number typed at login, without the country
        // code.
        assertEquals("509998877", profile.etMobileNumber.getText().toString());

        // Saving with empty name and email shows both errors at once.
        profile.btSave.performClick();
        assertEquals("Please enter your name", profile.tvNameError.getText().toString());
        assertEquals("Please enter your email", profile.tvEmailError.getText().toString());
        profile.etName.setText("Omar Ali");
        // An address with no top-level part after the domain is refused as invalid rather than as
        // empty.
        profile.etEmail.setText("omar@example");
        // Each click follows a waitFor so the text change is processed before Save reads the
        // fields.
        TestBackend.waitFor(() -> true);
        profile.btSave.performClick();
        assertEquals("Please enter a valid email", profile.tvEmailError.getText().toString());
        profile.etEmail.setText("omar@example.com");
        TestBackend.waitFor(() -> true);
        profile.btSave.performClick();

        // A valid save moves on to email verification; the view check is there because btnContinue
        // is clicked right after.
        TestBackend.waitFor(() -> StartScreens.shown(activity) instanceof EmailVerificationFragment
                && StartScreens.shown(activity).getView() != null);
        EmailVerificationFragment email = (EmailVerificationFragment) StartScreens.shown(activity);
        email.btnContinue.performClick();
        TestBackend.waitFor(() -> StartScreens.shown(activity) instanceof OTPVerificationFragment
                && StartScreens.shown(activity).getView() != null);
        OTPVerificationFragment emailCode = (OTPVerificationFragment) StartScreens.shown(activity);
        // The code screen for email shows the address in the same field that shows the phone
        // during login.
        assertEquals("omar@example.com", emailCode.tvOtpEmail.getText().toString());
        // The email code is taken from the backend's mail log for that address.
        StartScreens.enterCode(emailCode, backend.login.mail.lastCode("omar@example.com"));
        TestBackend.waitFor(() -> activity.isFinishing());

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppPreferences.getInstance().isLoggedIn());
        JsonObject user = backend.profile.user(AppPreferences.getInstance().getUserId());
        assertEquals("Omar Ali", user.get("name").getAsString());
        // The backend user holds both the typed name and the verified-email flag set by the email
        // code.
        assertTrue(user.get("isEmailVerified").getAsBoolean());
    }
}
