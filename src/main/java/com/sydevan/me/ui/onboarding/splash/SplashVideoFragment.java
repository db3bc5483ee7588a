/*
 * Shows the onboarding splash screen: a looping raw-resource video played by ExoPlayer behind
 * controls for language choice, login, guest login, terms and country change. onViewCreated builds
 * the SplashViewModel and applies the stored language. It then attaches the user, config and
 * login-status observers to the view lifecycle and starts the player. The player's state callbacks
 * then post a delayed redirect whose kind depends on the stored IS_LOGGED_IN flag. Clicks go to
 * the SplashHost activity, to the view model's repository or to shared helper classes that are
 * handed this fragment. The player exists only between onViewCreated and onDestroyView, because a
 * new one is built for each view.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.model.UserModel;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.material.snackbar.Snackbar;
import com.pizzahutapp.R;

import app.shared.AmountUtils;
import app.shared.ApiClient;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.BaseFragment;
import app.shared.ConfigObserver;
import app.shared.GuestLoginCallback;
import app.shared.GuestLoginListener;
import app.shared.GuestLoginResultObserver;
import app.shared.ImageLoader;
import app.shared.LanguageChangeListener;
import app.shared.LoginStatusObserver;
import app.shared.NetworkUtils;
import app.shared.LiveEvent;
import app.shared.SplashHomeRedirect;
import app.shared.SplashLoginRedirect;
import app.shared.SplashRepository;
import app.shared.SplashViewModel;
import app.shared.StringUtils;
import app.shared.UserObserver;
import app.shared.ViewModelFactory;
import app.shared.WelcomeDialogCallback;

/**
 * Serves as the guest-login listener passed to the no-network snackbar and as the event listener
 * of its own player.
 */
public class SplashVideoFragment extends BaseFragment implements GuestLoginListener, Player.EventListener {

    public static final String TAG = SplashVideoFragment.class.getSimpleName();

    //views
    @BindView(R.id.pv)
    public PlayerView playerView;

    @BindView(R.id.tv_login_des_label)
    public AppCompatTextView tvLoginDesLabel;
    @BindView(R.id.tv_tandc)
    public AppCompatTextView tvTandc;
    @BindView(R.id.tv_skip_login)
    public AppCompatTextView tvSkipLogin;
    @BindView(R.id.tv_login)
    public AppCompatTextView tvLogin;
    @BindView(R.id.tv_choose_lang_label)
    public AppCompatTextView tvChooseLangLabel;
    @BindView(R.id.tv_choose_lang_ar_label)
    public AppCompatTextView tvChooseLangArLabel;
    @BindView(R.id.cl_constraint)
    public ConstraintLayout clConstraint;
    @BindView(R.id.rb_english)
    public RadioButton rbEnglish;
    @BindView(R.id.rb_arabic)
    public RadioButton rbArabic;
    @BindView(R.id.rg_choose_lang)
    public RadioGroup rgChooseLang;
    @BindView(R.id.tv_finger_label)
    public AppCompatTextView tvFingerLabel;
    @BindView(R.id.tv_deals_label)
    public AppCompatTextView tvDealsLabel;
    @BindView(R.id.tv_easy_label)
    public AppCompatTextView tvEasyLabel;
    @BindView(R.id.iv_logo)
    public AppCompatImageView ivLogo;
    @BindView(R.id.iv_lines)
    public AppCompatImageView ivLines;
    @BindView(R.id.tv_change_country)
    public AppCompatTextView tvChangeLangauge;
    @BindView(R.id.iv_flag)
    public AppCompatImageView ivCountyFlag;
    @BindView(R.id.tv_country_code)
    public AppCompatTextView tvCountryCode;


    /**
     * Built in onViewCreated and released and nulled in onDestroyView, so it is null before the
     * view exists and after it is torn down.
     */
    public SimpleExoPlayer player;
    public SplashViewModel viewModel;
    /**
     * Set in onAttach; receives the terms, login and language-selection callbacks.
     */
    public SplashHost host;
    /**
     * Set only when the arguments carry linkType 13, which also starts guest login at once. It
     * then stops the delayed home redirect for logged-in users.
     */
    public boolean fromDeepLink;
    /**
     * Kept so that onDestroyView can dismiss the no-network snackbar if it is still on screen.
     */
    public Snackbar networkSnackbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement SplashHost; any other context makes attach fail at
        // once.
        if (context instanceof SplashHost) {
            host = (SplashHost) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_splash_video, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has normally already released and nulled the player, so this only releases
        // one that is still held.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (networkSnackbar != null && networkSnackbar.isShown()) {
            networkSnackbar.dismiss();
        }

        // Nulling after release means onDestroy will not release it again, and the next
        // onViewCreated builds a fresh player.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The logo is hidden every time the view is created.
        ivLogo.setVisibility(View.GONE);
        // The view model is scoped to this fragment, not its view, so it outlives view recreation.
        // The factory gives it a repository over the app-wide container.
        ViewModelFactory factory = new ViewModelFactory(new SplashRepository(AppContainer.getInstance()));
        this.viewModel = new ViewModelProvider(this, factory).get(SplashViewModel.class);
        this.viewModel.setScreenName("Splash");

        // Only "Ar" and "En" are handled. Any other value leaves the layout's default texts and no
        // radio button checked, and a null value would throw from the string switch. Passing false
        // applies the texts without calling host.onLanguageSelected.
        String lang = this.viewModel.getLanguage();
        switch (lang) {
            case "Ar":
                rbArabic.setChecked(true);
                setArabicLanguage(false);
                break;
            case "En":
                rbEnglish.setChecked(true);
                setEnglishLanguage(false);
                break;
        }

        // The observers are bound to this fragment's view lifecycle and stop delivering once the
        // view is destroyed.
        viewModel.userData.observe(getViewLifecycleOwner(), new UserObserver(this));
        viewModel.configData.observe(getViewLifecycleOwner(), new ConfigObserver(this));
        viewModel.repository.appContainer.configManager.loginStatus.observe(getViewLifecycleOwner(), new LoginStatusObserver(this));

        // A new player for each view, with DefaultTrackSelector choosing tracks for the single
        // local video.
        player = new SimpleExoPlayer.Builder(getActivity()).setTrackSelector(new DefaultTrackSelector(getActivity())).build();

        // Fills the view with the video and crops whatever overflows, instead of letterboxing.
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), "SPLASH_APP");
        // The URI is built from the raw resource id, so the bundled splash video is read from the
        // APK, not the network.
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse("rawresource:///" + R.raw.splash));

        player.prepare(videoSource);

        playerView.setPlayer(player);

        player.setPlayWhenReady(true);
        // This fragment's onPlayerStateChanged then schedules the redirect and loops the video.
        player.addListener(this);

        // The listener is attached after the setChecked call above, so restoring the stored
        // language does not trigger it.
        rgChooseLang.setOnCheckedChangeListener(new LanguageChangeListener(this));

        // Also re-run at the end of each language setter.
        updateCountryDisplay();

        // Arguments with linkType 13 start guest login without a click. Missing arguments or any
        // other value keep the normal flow.
        if (getArguments() != null && getArguments().containsKey("linkType")
                && 13 == getArguments().getInt("linkType")) {
            fromDeepLink = true;
            attemptGuestLogin();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.d(TAG, "onTimelineChanged: ");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.d(TAG, "onTracksChanged: ");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "onLoadingChanged: ");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // Runs on each state change while playWhenReady is true, not just once. With IS_LOGGED_IN
        // true (default false), ivLines is hidden and a SplashHomeRedirect is posted after 4000
        // ms, unless fromDeepLink is set. Otherwise a SplashLoginRedirect is posted after 2500 ms.
        if (playWhenReady) {
            if (this.viewModel.repository.appContainer.preferences.sharedPreferences.getBoolean("IS_LOGGED_IN", false)) {
                ivLines.setVisibility(View.GONE);
                if (!fromDeepLink) {
                    new Handler().postDelayed(new SplashHomeRedirect(this), 4000);
                }
            } else {
                new Handler().postDelayed(new SplashLoginRedirect(this), 2500);
            }
        }

        //onLoop
        if (playbackState == Player.STATE_ENDED) {
            // On reaching the end, playback jumps back to 8920 ms and resumes. Only the part after
            // that position repeats; the opening plays once.
            this.player.seekTo(8920);
            this.player.setPlayWhenReady(true);
        }
    }

    /**
     * The remaining listener callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @OnClick({R.id.tv_tandc, R.id.tv_skip_login, R.id.tv_login, R.id.tv_change_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tandc:
                host.onTermsClicked();
                break;
            case R.id.tv_skip_login:
                attemptGuestLogin();
                break;
            case R.id.tv_login:
                host.onLoginClicked();
                //analytics
                Bundle bundle = new Bundle();
                // Logs the login event with an empty bundle after the host has been told.
                App.firebaseAnalytics.logEvent("login_button", bundle);
                break;
            case R.id.tv_change_country:
                // The tracking event is sent even when no config is loaded. The country sheet
                // opens only once the config and its data exist; otherwise the click does nothing
                // more.
                viewModel.repository.trackEvent("ChangeCountry", "ChangeCountryDialogOnWelcome", "",
                        viewModel.repository.getEventLabel(), "", false);
                if (AppContainer.getInstance().configManager.getConfig() != null
                        && AppContainer.getInstance().configManager.getConfig().data != null) {
                    AppDialogs.showChangeCountrySheet(getActivity(), getString(R.string.welcome_to_ph),
                            getString(R.string.now_you_can_order_in_the_following_countries_using_this_app_please_select_the_country_where_you_want_to_place_the_order),
                            getString(R.string.done),
                            AppContainer.getInstance().configManager.getConfig().data.getCountrySpecificValidation(),
                            false,
                            false,
                            false,
                            false, new WelcomeDialogCallback(this));
                }
                break;
        }
    }

    /**
     * Takes View visibility constants. The inactive label is set INVISIBLE, not GONE, so it keeps
     * its space and the layout does not shift between languages.
     */
    public final void setLangLabelVisibility(int en, int ar) {
        tvChooseLangLabel.setVisibility(en);
        tvChooseLangArLabel.setVisibility(ar);
    }

    /**
     * Sets every label to its Arabic string. Each multi-word label then goes through
     * StringUtils.setTextWithFonts with the same string and a regular and a bold (or light and
     * semibold) font. onViewCreated passes false for notifyHost, so restoring the language does
     * not notify the host.
     */
    public final void setArabicLanguage(boolean notifyHost) {
        tvLogin.setText(getString(R.string.login_ar));
        tvFingerLabel.setText(getString(R.string.finger_nlicking_good_ar));
        StringUtils.setTextWithFonts(tvFingerLabel,
                getString(R.string.finger_nlicking_good_ar), R.font.nunito_regular, R.font.nunito_bold);
        tvDealsLabel.setText(getString(R.string.great_deals_amp_offer_ar));
        StringUtils.setTextWithFonts(tvDealsLabel,
                getString(R.string.great_deals_amp_offer_ar), R.font.nunito_regular, R.font.nunito_bold);

        tvEasyLabel.setText(getString(R.string.easy_ordering_ar));
        StringUtils.setTextWithFonts(tvEasyLabel,
                getString(R.string.easy_ordering_ar), R.font.nunito_regular, R.font.nunito_bold);

        tvLoginDesLabel.setText(getString(R.string.login_to_unlock_nawesome_new_features_ar));
        StringUtils.setTextWithFonts(tvLoginDesLabel,
                getString(R.string.login_to_unlock_nawesome_new_features_ar), R.font.nunito_light, R.font.nunito_semibold);
        tvTandc.setText(R.string.terms_condition_ar);
        tvSkipLogin.setText(R.string.skip_login_ar);
        tvChangeLangauge.setText(R.string.change_ar);
        setLangLabelVisibility(View.INVISIBLE, View.VISIBLE);

        if (notifyHost) {
            host.onLanguageSelected();
        }
        // The country code and flag are refreshed after each language switch.
        updateCountryDisplay();
    }

    /**
     * Mirrors setArabicLanguage with the English strings, and shows the English label while hiding
     * the Arabic one.
     */
    public final void setEnglishLanguage(boolean notifyHost) {
        tvLogin.setText(getString(R.string.login_en));
        tvFingerLabel.setText(getString(R.string.finger_nlicking_good_en));
        StringUtils.setTextWithFonts(tvFingerLabel,
                getString(R.string.finger_nlicking_good_en), R.font.nunito_regular, R.font.nunito_bold);
        tvDealsLabel.setText(getString(R.string.great_deals_amp_offer_en));
        StringUtils.setTextWithFonts(tvDealsLabel,
                getString(R.string.great_deals_amp_offer_en), R.font.nunito_regular, R.font.nunito_bold);
        tvEasyLabel.setText(getString(R.string.easy_ordering_en));
        StringUtils.setTextWithFonts(tvEasyLabel,
                getString(R.string.easy_ordering_en), R.font.nunito_regular, R.font.nunito_bold);

        tvLoginDesLabel.setText(getString(R.string.login_to_unlock_nawesome_new_features_en));
        StringUtils.setTextWithFonts(tvLoginDesLabel,
                getString(R.string.login_to_unlock_nawesome_new_features_en), R.font.nunito_light, R.font.nunito_semibold);
        tvTandc.setText(R.string.terms_condition_en);
        tvSkipLogin.setText(R.string.skip_login_en);
        tvChangeLangauge.setText(R.string.change_en);
        setLangLabelVisibility(View.VISIBLE, View.INVISIBLE);

        if (notifyHost) {
            host.onLanguageSelected();
        }

        updateCountryDisplay();
    }

    @Override
    public void onRetry() {
        attemptGuestLogin();
    }

    public final void attemptGuestLogin() {
        // Without a network, no request is made. A snackbar is shown instead, with this fragment
        // as its listener, and kept in networkSnackbar.
        if (NetworkUtils.isNetworkAvailable()) {
            // The progress indicator is shown before the request is queued.
            showProgress();
            SplashViewModel viewModel = this.viewModel;
            App.firebaseAnalytics.logEvent("skip_login", new Bundle());
            LiveEvent<UserModel> userData = viewModel.userData;
            SplashRepository repository = viewModel.repository;
            // guest login result is forwarded into the user data
            LiveEvent guestLoginResult = new LiveEvent<>();
            // The request runs asynchronously; GuestLoginCallback gets the repository and the new
            // LiveEvent to post the result into.
            ApiClient.getInstance().service.guestLogin().enqueue(new GuestLoginCallback(repository, guestLoginResult));
            // Each attempt adds a new LiveEvent as another source of userData, and
            // GuestLoginResultObserver forwards what arrives through the view model.
            userData.addSource(guestLoginResult, new GuestLoginResultObserver(viewModel));
        } else {
            networkSnackbar = AmountUtils.showSnackbar(getActivity(), clConstraint, getString(R.string.no_network_error_msg), "SplashPage", this);
        }
    }

    public final void updateCountryDisplay() {
        // Reads the country code, home image URL and country key from the preferences on each
        // call, so it always shows the current stored country.
        tvCountryCode.setText(AppContainer.getInstance().preferences.getDefaultCountryCode());
        ImageLoader.with(ivCountyFlag).load(AmountUtils.getFlagUrl(AppContainer.getInstance().preferences.getHomeImageUrl(),
                AppContainer.getInstance().preferences.getCountryKey())).into(ivCountyFlag);
    }

    /**
     * Implemented by the hosting activity, which onAttach checks; the fragment hands it navigation
     * and language events.
     */
    public interface SplashHost {
        void onLanguageSelected();

        void onTermsClicked();

        void onSplashComplete();

        void onLoginClicked();

        void onNavigateWithArgs(Bundle args);
    }
}
