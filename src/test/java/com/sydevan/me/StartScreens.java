package com.sydevan.me;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pizzahutapp.R;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.shared.AppContainer;

import backend.BackendServer;

/** What the start tests do on screen: reach the welcome screen, open the login, ask for and type a code. */
public final class StartScreens {

    private StartScreens() {
    }

    /** The screen shown in the activity's container. */
    public static Fragment shown(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Starts the app from its launcher and waits for the welcome screen's choices to fade in. */
    public static SplashVideoFragment welcome() {
        SplashActivity splash = TestBackend.launchApp();
        TestBackend.waitFor(() -> shown(splash) instanceof SplashVideoFragment && shown(splash).getView() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestBackend.waitFor(() -> AppContainer.getInstance().configManager.getConfig() != null);
        return (SplashVideoFragment) shown(splash);
    }

    /** Taps Login on the welcome screen and opens the login screen it starts. */
    public static OnBoardingFragment openLogin(SplashVideoFragment welcome) {
        welcome.tvLogin.performClick();
        OnBoardingActivity activity = TestBackend.follow(welcome.requireActivity(), OnBoardingActivity.class);
        TestBackend.waitFor(() -> shown(activity) instanceof OnBoardingFragment && shown(activity).getView() != null);
        return (OnBoardingFragment) shown(activity);
    }

    /** Types the phone number, taps Send OTP and waits for the code screen. */
    public static OTPVerificationFragment sendOtp(OnBoardingFragment login, String phone) {
        login.etMobileNumber.setText(phone);
        login.btnSendOtp.performClick();
        TestBackend.waitFor(() -> shown(login.requireActivity()) instanceof OTPVerificationFragment
                && shown(login.requireActivity()).getView() != null);
        return (OTPVerificationFragment) shown(login.requireActivity());
    }

    /** The code the backend's SMS gateway logged last for the number ("+971501234567"). */
    public static String loggedCode(BackendServer backend, String number) {
        return backend.login.sms.lastCode(number);
    }

    /** Types the code into the code screen's four digits and taps Continue. */
    public static void enterCode(OTPVerificationFragment otp, String code) {
        otp.setOtp(code);
        TestBackend.waitFor(() -> true);
        otp.btnContinue.performClick();
    }

    /** Picks the country at the position in the change-country sheet shown, and confirms it. */
    public static void chooseCountry(int position) {
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_country_list) != null);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_country_list).getRootView();
        CheckoutScreens.tap(sheet, R.id.rv_country_list, position, R.id.rl_main);
        sheet.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitFor(() -> true);
    }
}
