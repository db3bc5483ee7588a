/*
 * Runs the onboarding activity as it is opened from another screen, with a "screen" extra naming
 * that caller and IS_CHECKOUT set. It goes through either the profile-and-phone-code path or the
 * login-and-code path, then checks the result code and extras the activity finishes with. setUp
 * starts the test backend and tearDown finishes it, so the backend field holds the server that
 * logged each phone's code and stores the saved profile. Before touching a fragment's widgets,
 * each step waits until that fragment is shown and has a view.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sydevan.me.StartScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.shared.AppPreferences;
import backend.BackendServer;

/** Where the login returns to when another screen opens it ("screen" extra), with the result it sets. */
@RunWith(RobolectricTestRunner.class)
public class LoginReturnTest {

    /**
     * Server returned by TestBackend.start for the current test; it is read for the code logged
     * against a phone and for the profile saved under the stored user id.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /**
     * Every test here sets IS_CHECKOUT to true, so the only thing that differs between callers is
     * the "screen" value.
     */
    private static OnBoardingActivity open(String screen) {
        return TestBackend.start(OnBoardingActivity.class, new Intent().putExtra("screen", screen).putExtra("IS_CHECKOUT", true));
    }

    @Test
    public void fromCheckoutTheProfileWithItsPhoneCodeReturnsTheSignedInUserToCheckout() {
        OnBoardingActivity activity = open("CheckOutFragment");
        // The view check matters because the profile's fields are written right after; a fragment
        // that is shown but not yet created has no bound widgets.
        TestBackend.waitFor(() -> StartScreens.shown(activity) instanceof CreateProfileFragment && StartScreens.shown(activity).getView() != null);
        CreateProfileFragment profile = (CreateProfileFragment) StartScreens.shown(activity);
        profile.etName.setText("Lina Haddad");
        profile.etEmail.setText("lina@example.com");
        // Nine digits; the code is later looked up under "+971507770000", which is the default
        // country code joined to this number with no space.
        profile.etMobileNumber.setText("507770000");
        profile.btSave.performClick();
        TestBackend.waitFor(() -> StartScreens.shown(activity) instanceof OTPVerificationFragment && StartScreens.shown(activity).getView() != null);

        // The code comes from the backend's log for the full international number rather than a
        // constant, so the test follows whatever code the server produced.
        StartScreens.enterCode((OTPVerificationFragment) StartScreens.shown(activity), StartScreens.loggedCode(backend, "+971507770000"));
        TestBackend.waitFor(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(101, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("data", false));
        // No next activity is started: the login hands its result back to the caller instead of
        // opening checkout or home itself.
        assertNull(shadow.getNextStartedActivity());
        assertTrue(AppPreferences.getInstance().isLoggedIn());
        // The name typed on the profile screen reached the backend under the user id the app
        // stored after sign-in.
        assertEquals("Lina Haddad", backend.profile.user(AppPreferences.getInstance().getUserId()).get("name").getAsString());
    }

    @Test
    public void fromHomeTheLoginReturnsItsResultWithoutOpeningHomeAgain() {
        OnBoardingActivity activity = open("HomeActivity");
        // From home, the login screen comes first rather than the profile screen used for the
        // other two callers.
        TestBackend.waitFor(() -> StartScreens.shown(activity) instanceof OnBoardingFragment && StartScreens.shown(activity).getView() != null);
        OTPVerificationFragment otp = StartScreens.sendOtp((OnBoardingFragment) StartScreens.shown(activity), "501234567");
        StartScreens.enterCode(otp, StartScreens.loggedCode(backend, "+971501234567"));
        TestBackend.waitFor(activity::isFinishing);

        assertEquals(101, shadowOf(activity).getResultCode());
        // The extra checked here is "ONBOARDING", not the "data" extra the checkout caller gets.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("ONBOARDING", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fromTheProfileScreenAVerifiedPhonesProfileFinishesWithTheProfilesResult() {
        OnBoardingActivity activity = open("ProfileFragment");
        TestBackend.waitFor(() -> StartScreens.shown(activity) instanceof CreateProfileFragment && StartScreens.shown(activity).getView() != null);
        CreateProfileFragment profile = (CreateProfileFragment) StartScreens.shown(activity);
        profile.etName.setText("Hadi Saleh");
        profile.etEmail.setText("hadi@example.com");
        profile.etMobileNumber.setText("506660000");
        profile.btSave.performClick();
        TestBackend.waitFor(() -> StartScreens.shown(activity) instanceof OTPVerificationFragment && StartScreens.shown(activity).getView() != null);
        StartScreens.enterCode((OTPVerificationFragment) StartScreens.shown(activity), StartScreens.loggedCode(backend, "+971506660000"));
        TestBackend.waitFor(activity::isFinishing);

        // From the profile screen the result code is 102, whereas home and checkout both get 101.
        assertEquals(102, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
