/*
 * Checks the social login options on the login screen. The Facebook attempt ends with one "Login
 * cancelled" message, and the Google attempt ends without signing in; in both cases the same login
 * fragment stays shown and phone login still works. The Google attempt is driven by hand: the
 * started SignInHubActivity is built from its intent, and its result is fed back to the login
 * activity. A second test picks another country on the welcome screen and finds both the options
 * and their header hidden.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.sydevan.me.DealScreens;
import com.sydevan.me.StartScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** Google and Facebook login on the login screen: offered by the country's config, cancelled by their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void theSocialLoginsEndCancelledAndTheLoginScreenStaysUsable() {
        OnBoardingFragment login = StartScreens.openLogin(StartScreens.welcome());
        Activity activity = login.requireActivity();
        // With the default country, the social logins are shown.
        assertEquals(View.VISIBLE, login.socialLogins.getVisibility());

        activity.findViewById(com.pizzahutapp.R.id.ll_facebook_login).performClick();
        // The wait ends once any message appears, and the next line requires it to be exactly one
        // "Login cancelled".
        TestBackend.waitFor(() -> !DealScreens.messages(activity).isEmpty());
        assertEquals(Collections.singletonList("Login cancelled"), DealScreens.messages(activity));

        activity.findViewById(com.pizzahutapp.R.id.ll_google_login).performClick();
        // The Google option starts an activity for result instead of finishing within the login
        // screen.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // Building the hub from the same intent means the result code and intent come from the
        // sign-in library's own activity.
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn.intent).setup().get();
        // The hub's result is delivered back to the login activity, as the system would do when
        // the hub finishes.
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        TestBackend.waitFor(() -> true);

        // The same fragment instance is still on top, so the failed sign-in did not replace or
        // reload the screen.
        assertSame(login, StartScreens.shown(login.requireActivity()));
        // Phone login still reaches the code screen afterwards with the default country's prefix.
        OTPVerificationFragment otp = StartScreens.sendOtp(login, "501234567");
        assertEquals("+971 501234567", otp.tvOtpEmail.getText().toString());
    }

    @Test
    public void aCountryWhoseConfigDisablesThemHidesTheSocialLogins() {
        SplashVideoFragment welcome = StartScreens.welcome();
        // On the welcome screen this control opens the list that chooseCountry picks from.
        welcome.tvChangeLangauge.performClick();
        StartScreens.chooseCountry(1);
        TestBackend.waitFor(() -> "+965".equals(welcome.tvCountryCode.getText().toString()));
        OnBoardingFragment login = StartScreens.openLogin(welcome);
        // The chosen country's config hides both the options and their header.
        assertEquals(View.GONE, login.socialLogins.getVisibility());
        assertEquals(View.GONE, login.socialLoginHeader.getVisibility());
    }
}
