/*
 * Runs the splash screen. On the first launch it stores a language taken from the device locale,
 * then either plays a Lottie animation read from local storage, inside a time window kept in
 * preferences, or goes straight to the start screen. The animation's end listener and the direct
 * path both lead to showStartScreen. That method either hosts SplashVideoFragment in the container
 * or, for a logged-in user past the stored video expiry, calls onSplashComplete. The fragment
 * calls back through the host methods to open HomeActivity, onboarding or the terms page, and the
 * view model's preferences are the state read and written throughout.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.model.DeeplinkAction;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.pizzahutapp.R;

import app.core.common.shared.support.lib.ActivityHelper;
import app.shared.AmountUtils;
import app.shared.AnalyticsEvents;
import app.shared.AppContainer;
import app.shared.AppPreferences;
import app.shared.BundleUtils;
import app.shared.LanguageHost;
import app.shared.NetworkUtils;
import app.shared.SplashRepository;
import app.shared.SplashViewModel;
import app.shared.StringUtils;
import app.shared.ViewModelFactory;

public class SplashActivity extends LanguageHost implements SplashVideoFragment.SplashHost, StaticPageFragment.StaticPageHost {

    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.lottie_view)
    public LottieAnimationView lottieAnimationView;

    /**
     * Created in onCreate, and its repository's preferences are the store used by every later
     * step, so no other method may run before onCreate has set it.
     */
    public SplashViewModel splashViewModel;
    public static final int NO_FLAGS = 0;
    /**
     * Null or empty when no animation file could be read, and in that case onCreate goes straight
     * to the start screen instead of playing the animation.
     */
    public String lottieJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // These flags let the layout draw under the status and navigation bars so the splash fills
        // the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);

        // Must follow setContentView so the bound views exist, and must precede
        // loadLottieAnimation, which uses lottieAnimationView.
        ButterKnife.bind(this);

        SplashRepository repository = new SplashRepository(AppContainer.getInstance());
        ViewModelFactory factory = new ViewModelFactory(repository);
        splashViewModel = new ViewModelProvider(this, factory).get(SplashViewModel.class);

        AppPreferences appPreferences = splashViewModel.repository.appContainer.preferences;
        // On the first launch the device language is taken if it is English or Arabic, otherwise English.
        if (!appPreferences.sharedPreferences.getBoolean("appFirstInstall", false)) {
            String language = Resources.getSystem().getConfiguration().locale.getLanguage();
            if (!StringUtils.isEmpty(language)) {
                if ("En".equalsIgnoreCase(language) || "Ar".equalsIgnoreCase(language)) {
                    appPreferences.setLanguage("En".equalsIgnoreCase(language) ? "En" : "Ar");
                } else {
                    appPreferences.setLanguage("En");
                }
            } else {
                appPreferences.setLanguage("En");
            }
            // Setting this flag keeps the locale detection to the first launch, so later launches
            // keep whatever language is stored.
            BundleUtils.putBoolean(appPreferences.sharedPreferences, "appFirstInstall", true);
        }

        splashViewModel.trackScreen("Splash");

        splashViewModel.repository.appContainer.configManager.refreshStores();
        splashViewModel.repository.applyLanguage();

        loadLottieAnimation();

        // Falls back to "En" when no language is stored.
        String selectedLanguage = AppContainer.getInstance().preferences.getAppLanguage() != null
                ? AppContainer.getInstance().preferences.getAppLanguage() : "En";
        applyLanguage(selectedLanguage);

        // The animation is considered only when the current time lies strictly between the stored
        // start and end times; the literal defaults apply when those keys are absent.
        if (System.currentTimeMillis() > appPreferences.sharedPreferences.getLong("EID_LOTTIE_START_TIME", 1596052800000L)
                && System.currentTimeMillis() < appPreferences.sharedPreferences.getLong("EID_LOTTIE_END_TIME",
                1596398399000L)) {
            // The animation is shown up to LOTTIE_FREQ_DAYS times; the count restarts once 24 hours have passed since it was last shown.
            long lastShownTime = appPreferences.sharedPreferences.getLong("EID_SPLASH_SHOWN_TIME", 0L);
            boolean showLottie;
            if (lastShownTime > 0L) {
                // For example, with LOTTIE_FREQ_DAYS at its default of 1, a second launch within
                // 24 hours finds the count at 1, and 1 < 1 is false, so the start screen is shown
                // directly; after 24 hours the count is reset to 0 and the animation plays again.
                if (AmountUtils.hasHoursPassed(lastShownTime, 24L)) {
                    BundleUtils.putInt(appPreferences.sharedPreferences, "LOTTIE_FREQUENCY", 0);
                    showLottie = true;
                } else {
                    showLottie = appPreferences.sharedPreferences.getInt("LOTTIE_FREQUENCY", 0)
                            < appPreferences.sharedPreferences.getInt("LOTTIE_FREQ_DAYS", 1);
                }
            } else {
                showLottie = true;
            }
            // Depends on loadLottieAnimation having run earlier in onCreate. Recording the time
            // and incrementing the count here is what the checks above read on the next launch,
            // and the animation's end listener later calls showStartScreen.
            if (showLottie && !StringUtils.isEmpty(lottieJson)) {
                appPreferences.sharedPreferences.edit().putLong("EID_SPLASH_SHOWN_TIME", System.currentTimeMillis()).apply();
                appPreferences.sharedPreferences.edit().putInt("LOTTIE_FREQUENCY",
                        appPreferences.sharedPreferences.getInt("LOTTIE_FREQUENCY", 0) + 1).apply();
                lottieAnimationView.playAnimation();
            } else {
                showStartScreen();
            }
        } else {
            showStartScreen();
        }


        // Logged as Registered only when the user is logged in and the user state is 0; every
        // other case counts as Guest.
        if (appPreferences.isLoggedIn() && AppContainer.getInstance().preferences.getUserState() == 0) {
            Bundle params = BundleUtils.bundleOf("user_type", "Registered");
            App.firebaseAnalytics.logEvent("app_open", params);
        } else {
            Bundle params = BundleUtils.bundleOf("user_type", "Guest");
            App.firebaseAnalytics.logEvent("app_open", params);
        }

    }

    private void loadLottieAnimation() {

        // The file name comes from preferences and is resolved to a local path, and the JSON is
        // loaded into the view only when the read returned text.
        lottieJson = NetworkUtils.readFile(AmountUtils.getLocalPath(AppPreferences.getInstance().getLottieFileName()));
        if (!StringUtils.isEmpty(lottieJson))
            lottieAnimationView.setAnimationFromJson(lottieJson, AmountUtils.getLocalPath(AppPreferences.getInstance().getLottieFileName()));

        // Only the end callback acts, so the animated path reaches the start screen once playback
        // finishes.
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showStartScreen();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


    }

    /**
     * Picks one of three routes. Coming from onboarding shows the video fragment with no
     * arguments. A logged-in user past the stored video expiry goes to onSplashComplete, posted to
     * run after the current work on the main thread. Otherwise the video fragment is shown, with
     * the launch intent's "data" bundle as its arguments when it holds "deeplinkdata".
     */
    public final void showStartScreen() {

        if (getIntent() != null && getIntent().getBooleanExtra("IS_FROM_ON_BOARD", false))
            replaceFragment(com.pizzahutapp.R.id.fl_container, new SplashVideoFragment(), SplashVideoFragment.class.getSimpleName());
        else if (splashViewModel.repository.appContainer.preferences.sharedPreferences.getBoolean("IS_LOGGED_IN", false)
                && System.currentTimeMillis() > splashViewModel.repository.appContainer.preferences.sharedPreferences
                .getLong("video_expire_time", 1589523974000L)) {
            // A logged-in user whose splash video has expired goes straight on.
            new Handler().post(this::onSplashComplete);
        } else {
            Bundle data = getIntent().getBundleExtra("data");
            if (data != null && data.containsKey("deeplinkdata")) {
                SplashVideoFragment splashVideoFragment = new SplashVideoFragment();
                splashVideoFragment.setArguments(data);
                replaceFragment(com.pizzahutapp.R.id.fl_container, splashVideoFragment, SplashVideoFragment.class.getSimpleName());
            } else {
                replaceFragment(com.pizzahutapp.R.id.fl_container, new SplashVideoFragment(), SplashVideoFragment.class.getSimpleName());
            }
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onSplashFinished() {

    }

    @Override
    public void onNavigateWithArgs(Bundle deeplinkData) {
        // Reuses an existing HomeActivity above this task's stack through CLEAR_TOP with
        // SINGLE_TOP, and hands over the deep link bundle under "deeppickuphome".
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("deeppickuphome", deeplinkData);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        int sdkVersion = ActivityHelper.sdkVersion;
        // Closes this activity along with those below it that share its affinity, so back does not
        // return to the splash.
        finishAffinity();
    }

    /**
     * With a data URI, any URI whose text contains "menu" (for example ".../menu") opens
     * HomeActivity with a MENU action, and any other URI opens it with HOME. Without one, the
     * REORDER_ACTION and its REORDER_DATA string are forwarded only when the action matches
     * case-insensitively and the extras hold that key. In every case the splash then finishes.
     */
    @Override
    public void onSplashComplete() {
        Intent intent = getIntent();
        if (intent != null && getIntent().getData() != null) {
            String action = intent.getAction();
            Uri data = intent.getData();
            if (data != null) {
                String dataString = String.valueOf(data);
                DeeplinkAction deeplinkAction = new DeeplinkAction();
                if (dataString.contains("menu")) {
                    deeplinkAction.setAction("MENU");
                    Intent i = new Intent(this, HomeActivity.class).putExtra("redirect_action", deeplinkAction);
                    startActivity(i);
                } else {
                    deeplinkAction.setAction("HOME");
                    Intent i = new Intent(this, HomeActivity.class).putExtra("redirect_action", deeplinkAction);
                    startActivity(i);
                }
            }
        } else {
            Intent i = new Intent(this, HomeActivity.class);
            if (intent != null) {
                if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("REORDER_ACTION") && intent.getExtras() != null && intent.getExtras().containsKey("REORDER_DATA")) {
                    i.setAction("REORDER_ACTION");
                    i.putExtra("REORDER_DATA", intent.getExtras().getString("REORDER_DATA"));
                }
            }
            startActivity(i);
        }

        finishAfterTransition();

    }


    @Override
    public void onLanguageSelected() {
        splashViewModel.repository.applyLanguage();
        // With "En" selected, language becomes "English" and selectedLanguage becomes "Arabic";
        // both are passed to the analytics call in that order.
        String language = splashViewModel.repository.getSelectedLanguage().equalsIgnoreCase("En") ? "English" : "Arabic";
        String selectedLanguage = splashViewModel.repository.getSelectedLanguage().equalsIgnoreCase("En") ? "Arabic" : "English";
        AnalyticsEvents.logLanguageSelection(selectedLanguage, language);
    }

    /** Back from the terms page to the screen under it. */
    @Override
    public void navigateBack() {
        removeFragment(StaticPageFragment.class.getSimpleName());
    }

    @Override
    public void onTermsClicked() {
        // Added rather than replaced, so the video fragment stays underneath; navigateBack removes
        // this page by the same tag. The URL is the stored base URL followed by the terms path.
        addFragment(R.id.fl_container, StaticPageFragment.newInstance(getString(R.string.terms_condition),
                AppPreferences.getInstance().getBaseUrl() + "user-service/terms-condition"), StaticPageFragment.class.getSimpleName());
    }

    @Override
    public void onLoginClicked() {

        Intent intent = new Intent(this, OnBoardingActivity.class);
        // Marks the onboarding launch as coming from here before the splash finishes.
        intent.putExtra("IS_FROM_SPLASH", true);
        startActivity(intent);
        finishAfterTransition();
    }

    @Override
    public void popAllFragments() {
        // Pops only the top back-stack entry, and the pop runs asynchronously.
        getSupportFragmentManager().popBackStack();
    }

}
