/*
 * Runs the login screen, which offers a phone number with a one-time code, Google, Facebook or
 * guest entry. onCreateView binds the views, creates the sign-in helpers and the handler, and
 * onViewCreated then obtains the activity-scoped LoginViewModel and attaches observers to its
 * LiveData for the life of the view. Each user action goes through onViewClicked to a method that
 * checks the network before calling the view model, a helper or the host. onActivityResult handles
 * two request codes: 27 fills the number from the phone hint picker and may switch country, and 1
 * passes the Google sign-in result on. The action methods read loginViewModel, so they can only
 * run after onViewCreated has assigned it.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.SocialLoginRequest;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.snackbar.Snackbar;
import com.pizzahutapp.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import soup.neumorphism.NeumorphButton;

import app.shared.AmountUtils;
import app.shared.AnalyticsEvents;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.AppPreferences;
import app.shared.AppResources;
import app.shared.BaseFragment;
import app.shared.ConfigObserver;
import app.shared.CountryObserver;
import app.shared.CountrySelectListener;
import app.shared.EditorActionListener;
import app.shared.ErrorObserver;
import app.shared.FacebookLoginHelper;
import app.shared.FacebookLoginListener;
import app.shared.FacebookLoginManager;
import app.shared.FragmentHost;
import app.shared.GoogleSignInCallbackImpl;
import app.shared.GoogleSignInHelper;
import app.shared.GuestLoginListener;
import app.shared.ImageLoader;
import app.shared.LanguageHost;
import app.shared.LanguageObserver;
import app.shared.LoginRepository;
import app.shared.LoginStateObserver;
import app.shared.LoginViewModel;
import app.shared.LoginViewModelFactory;
import app.shared.NetworkUtils;
import app.shared.OtpObserver;
import app.shared.PhoneTextWatcher;
import app.shared.StringUtils;
import app.shared.UserObserver;

/**
 * Login screen offering phone OTP, Google, Facebook and guest entry. An action blocked by a
 * missing network is stored in pendingAction so the no-network snackbar can replay it through
 * onRetry.
 */
public class OnBoardingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, GuestLoginListener {
    /**
     * Starting value of pendingAction; onRetry falls to its default branch for it and does
     * nothing.
     */
    public static final int NO_STATE = 0;

    /**
     * Created in onCreateView; googleLogin checks for null before using it.
     */
    public GoogleSignInHelper googleSignInHelper;
    public FacebookLoginHelper facebookLoginHelper;
    /**
     * Holds the last no-network snackbar so that dismissSnackbar can close it when the next action
     * starts.
     */
    public Snackbar snackbar;
    @BindView(R.id.et_mobile_no)
    public AppCompatEditText etMobileNumber;

    @BindView(R.id.btn_send_otp)
    public NeumorphButton btnSendOtp;
    @BindView(R.id.iv_flag)
    public AppCompatImageView ivFlag;
    @BindView(R.id.tv_skip_continue)
    public AppCompatTextView tvSkipContinue;
    @BindView(R.id.ll_social_container)
    public LinearLayout socialLogins;

    @BindView(R.id.cl_container)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.tv_country_code)
    public AppCompatTextView tvCountryCode;
    @BindView(R.id.tv_mobile_no_hint)
    public AppCompatTextView tvMobileNoHint;

    @BindView(R.id.tv_social_login_header)
    public AppCompatTextView socialLoginHeader;
    @BindView(R.id.image)
    public AppCompatImageView loginBannerImage;

    /**
     * Assigned in onViewCreated from a ViewModelProvider keyed on the activity, so it is shared
     * with other users of that activity's store, and it is null before then.
     */
    public LoginViewModel loginViewModel;
    /**
     * Set in onAttach, which throws if the context is not a LoginHost, so it is non-null once the
     * fragment is attached.
     */
    public LoginHost host;
    /**
     * Read from the boolean "data" argument in onCreate.
     */
    public boolean fromLaunch;
    // action to repeat on retry: 13 google, 14 facebook, 15 skip, 16 terms, 17 otp
    public int pendingAction = NO_STATE;
    /**
     * Null and empty are treated the same, as no cart: changeCountry then gets true, and the host
     * is told there is no cart.
     */
    public List<CartTable> cartItems;
    /**
     * While true, tapping the number field no longer opens the hint picker. It is set after the
     * picker is cancelled or returns a number whose prefix matches no configured country.
     */
    public boolean awaitingHintResult = false;
    public Context context;
    /**
     * Created in onCreateView and used to post hintRunnable, which onDestroyView removes so the
     * keyboard is not shown for a destroyed view.
     */
    public Handler handler;
    public Runnable hintRunnable;

    /**
     * Records the login type, clears the guest flag and logs the attempt before the network check,
     * so these preferences change even when offline. Logging out first ends any earlier Facebook
     * session before asking for the email permission again.
     */
    public final void facebookLogin() {
        dismissSnackbar();
        pendingAction = 14;
        LoginRepository repository = loginViewModel.repository;
        AppPreferences.getInstance().setLoginType("FB");
        AppPreferences.getInstance().setGuestLogin(false);
        AnalyticsEvents.logLoginAttempt("FacebookLogin", repository.appContainer.preferences.getAppLanguage());
        if (NetworkUtils.isNetworkAvailable()) {
            FacebookLoginManager.getInstance().logOut();
            FacebookLoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("email"));
        } else {
            // The fragment is passed in so that the snackbar's retry can call onRetry, which
            // reruns the code stored in pendingAction.
            snackbar = AmountUtils.showSnackbar(getActivity(), constraintLayout, getString(R.string.no_network_error_msg), "LoginPage", OnBoardingFragment.this);
        }
    }


    /**
     * The number is sent without a country prefix, and the stored default country code and country
     * key go alongside it, so the code and key must already match the number the user typed.
     */
    public final OTPRequestModel buildOtpRequest(String mobileNo) {
        return new OTPRequestModel(mobileNo, AppPreferences.getInstance().getDefaultCountryCode(),
                AppPreferences.getInstance().getCountryKey(), "PHONE", "OTP", "");
    }

    /**
     * Same steps as facebookLogin. When online, it does nothing if the helper or the activity is
     * missing.
     */
    public final void googleLogin() {
        dismissSnackbar();
        pendingAction = 13;
        LoginRepository repository = loginViewModel.repository;
        AppPreferences.getInstance().setLoginType("GOOGLE");
        AppPreferences.getInstance().setGuestLogin(false);
        AnalyticsEvents.logLoginAttempt("GoogleLogin", repository.appContainer.preferences.getAppLanguage());
        if (NetworkUtils.isNetworkAvailable()) {
            if (googleSignInHelper != null && getActivity() != null)
                googleSignInHelper.login(getActivity());
        } else {
            snackbar = AmountUtils.showSnackbar(getActivity(), constraintLayout, getString(R.string.no_network_error_msg), "LoginPage", OnBoardingFragment.this);
        }
    }

    /**
     * The progress indicator is shown before the guest call, and the result comes back through the
     * view model's LiveData observers.
     */
    public final void skipLogin() {
        dismissSnackbar();
        pendingAction = 15;
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress();
            loginViewModel.doGuestLoginCall();
        } else {
            snackbar = AmountUtils.showSnackbar(getActivity(), constraintLayout, getString(R.string.no_network_error_msg), "LoginPage", OnBoardingFragment.this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isFromUser) {

    }

    /*Terms and conditions action  click event*/
    public final void openTermsAndConditions() {
        // No analytics or preferences here; only the host is called when online.
        dismissSnackbar();
        pendingAction = 16;
        if (NetworkUtils.isNetworkAvailable()) {
            host.onTermsClicked();
        } else {
            snackbar = AmountUtils.showSnackbar(getActivity(), constraintLayout, getString(R.string.no_network_error_msg), "LoginPage", OnBoardingFragment.this);
        }
    }

    public final void dismissSnackbar() {
        // Dismisses only a snackbar that is still on screen; a null or hidden one is left as is.
        if (snackbar != null && snackbar.isShown()) snackbar.dismiss();
    }

    /**
     * Does nothing when the fragment is not attached or the activity is not a LanguageHost.
     */
    public final void applyStatusColor(int resId) {
        if (getActivity() == null) return;
        if (getActivity() instanceof LanguageHost)
            ((LanguageHost) getActivity()).setStatusBarColor(AppResources.getInstance().getColor(resId), false);
    }

    /**
     * repeats the action that was blocked by a missing network connection
     */
    @Override
    public void onRetry() {
        // Each case calls the original action method, which sets pendingAction to the same code
        // again and checks the network again, so a retry while still offline shows a fresh
        // snackbar.
        switch (pendingAction) {
            case 14:
                facebookLogin();
                break;
            case 13:
                googleLogin();
                break;
            case 15:
                skipLogin();
                break;
            case 17:
                sendOtp();
                break;
            case 16:
                openTermsAndConditions();
                break;
            default:
                break;
        }
    }

    /*send otp action  click event*/
    public final void sendOtp() {
        dismissSnackbar();
        // Set before the network check so that a retry repeats the send.
        pendingAction = 17;
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress();
            // Marks this request as a first send, not a resend.
            loginViewModel.isResendOtp = false;
            // Leading and trailing spaces are trimmed, so " 551234567 " is sent as "551234567".
            loginViewModel.onSendOtpClicked(buildOtpRequest(etMobileNumber.getText().toString().trim()), false);
        } else {
            snackbar = AmountUtils.showSnackbar(getActivity(), constraintLayout, getString(R.string.no_network_error_msg), "LoginPage", OnBoardingFragment.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to the Facebook helper before the request code is checked.
        if (facebookLoginHelper != null)
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // 27: phone number hint picker
        if (requestCode == 27) {

            // The credential id is the full number with its international prefix.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                if (credential != null) {
                    // A number that does not start with the current default country code is
                    // matched against the configured countries' codes to switch country
                    // automatically.
                    if (!credential.getId().startsWith(AppPreferences.getInstance().getDefaultCountryCode())) {
                        List<CountrySpecificValidation> list = AppContainer.getInstance().configManager.getConfig().data.getCountrySpecificValidation();
                        CountrySpecificValidation selected = null;
                        String key1 = credential.getId();
                        boolean foundValid = false;
                        // Both loops test the same prefixes in list order, so the first country in
                        // the config whose code prefixes the number wins when codes overlap.
                        for (int i = 0; i < list.size(); i++) {
                            if (key1.startsWith(list.get(i).getDefaultCCode())) {
                                foundValid = true;
                                break;
                            }
                        }
                        if (foundValid) {
                            for (int i = 0; i < list.size(); i++) {
                                if (key1.startsWith(list.get(i).getDefaultCCode())) {
                                    selected = list.get(i);
                                    break;
                                }
                            }
                            if (selected != null) {
                                loginViewModel.trackCountrySwitch(loginViewModel.getSessionId(), selected.getCountry(), "ChangeCountryFromAutoSuggest", "Done", true);
                                // The second argument is true only when there is no cart.
                                loginViewModel.changeCountry(selected.getCountry(), cartItems == null || cartItems.size() == 0);
                                updateCountryDisplay();
                                // The matched code is removed from the number, so with a code "+1"
                                // the id "+15551234" leaves "5551234" in the field.
                                etMobileNumber.setText(credential.getId().replace(selected.getDefaultCCode(), ""));
                                String msg = String.format(AppResources.getInstance().getString(R.string.your_country_has_been_switch), selected.getCountry().toUpperCase());
                                // The switch message is shown in the error colour under the field.
                                // The popup message uses a different text when the cart holds
                                // items.
                                showMobileNoError(msg);
                                if (cartItems == null || cartItems.size() == 0)
                                    showMessage(msg, "LoginPage", AppContainer.getInstance().preferences.getAppLanguage());
                                else
                                    showMessage(String.format(AppResources.getInstance().getString(R.string.your_country_has_been_switch_if_cart), selected.getCountry().toUpperCase()), "LoginPage", AppContainer.getInstance().preferences.getAppLanguage());
                            }
                        } else {
                            // No configured code matches, so the config's invalid-country-code
                            // text is shown and the field is left for typing, with the picker
                            // turned off.
                            showMessage(AppContainer.getInstance().configManager.getConfig().data.getErrorMessages().getVALIDATION().getiNVALIDCOUNTRYCODE(), "LoginPage", AppContainer.getInstance().preferences.getAppLanguage());
                            awaitingHintResult = true;
                            etMobileNumber.setFocusableInTouchMode(true);
                        }
                    } else {
                        etMobileNumber.setText(credential.getId().replace(AppPreferences.getInstance().getDefaultCountryCode(), ""));
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED || resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE || resultCode == CredentialsApi.ACTIVITY_RESULT_OTHER_ACCOUNT) {
                // Cancelled, no hints or another account: the keyboard is shown after a 10 ms
                // delay through the handler, and the field is made focusable and focused.
                hintRunnable = this::showKeyboard;
                handler.postDelayed(hintRunnable, 10);
                etMobileNumber.setFocusableInTouchMode(true);
                // Keeps later taps on the field from reopening the picker the user just dismissed.
                awaitingHintResult = true;
                etMobileNumber.requestFocus();
            }
        } else if (requestCode == 1) {
            // 1: Google sign-in
            if (null != data && resultCode == Activity.RESULT_OK) {
                // The Google result is forwarded only when it succeeded and carries data.
                if (googleSignInHelper != null)
                    googleSignInHelper.onActivityResult(requestCode, data);
            }
        }
    }

    /**
     * Switches to a country chosen in the sheet. The preference and view model change first, so
     * the display, the length filter and the hint below read the new country's values.
     */
    public final void applyCountry(CountrySpecificValidation selected) {
        loginViewModel.isCountryChanged = true;
        AppContainer.getInstance().preferences.setCountry(selected.getCountry());
        loginViewModel.changeCountry(selected.getCountry(), cartItems == null || cartItems.size() == 0);
        // Tells the host whether the cart holds items, using the same null-or-empty test as
        // changeCountry.
        host.onCartStateChanged(cartItems != null && cartItems.size() > 0);
        // Clears the number, because a number typed for the old country's length and prefix would
        // not fit the new one.
        etMobileNumber.setText("");
        updateCountryDisplay();
        // Replaces any filters on the field with one limiting input to the phone length stored for
        // the country.
        etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppPreferences.getInstance().getPhoneLength())});
        showMobileNoHint();
    }

    public final void showMobileNoError(String text) {
        tvMobileNoHint.setText(text);
        tvMobileNoHint.setTextColor(getActivity().getColor(R.color.c_mobile_no_error));
    }

    public void updateCountryDisplay() {
        // Locale.ROOT keeps the upper-casing of the code the same whatever the device language is.
        tvCountryCode.setText(AppContainer.getInstance().preferences.getDefaultCountryCode().toUpperCase(Locale.ROOT));
        ImageLoader.with(ivFlag).load(AmountUtils.getFlagUrl(AppContainer.getInstance().preferences.getHomeImageUrl(),AppContainer.getInstance().preferences.getCountryKey())).into(ivFlag);
    }

    public final void showMobileNoHint() {
        // Falls back to "55XXXXXXX" when no MOBILE_NUMBER_HINT value is stored.
        tvMobileNoHint.setText(getString(R.string.eg_hint) + " " + loginViewModel.repository.appContainer.preferences.sharedPreferences.getString("MOBILE_NUMBER_HINT", "55XXXXXXX"));
        tvMobileNoHint.setTextColor(getActivity().getColor(R.color.c_mobile_no_hint));
    }

    /**
     * Uses the Google account id as the social key, with the medium fixed as "GOOGLE".
     */
    public final SocialLoginRequest buildSocialLoginRequest(GoogleSignInAccount account) {
        SocialLoginRequest request = new SocialLoginRequest();
        request.setEmail(account.getEmail());
        request.setName(account.getDisplayName());
        request.setSocialKey(account.getId());
        request.setMedium("GOOGLE");
        return request;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof LoginHost)) {
            throw new IllegalStateException("Host must imp");
        }
        host = (LoginHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusColor(R.color.c_edit_cursor);

        // A "data" argument takes precedence: "source" is read only when "data" is absent.
        if (getArguments() != null) {
            if (getArguments().containsKey("data")) {
                fromLaunch = getArguments().getBoolean("data");
            } else if (getArguments().containsKey("source")) {
                String from = getArguments().getString("source");
                if (!StringUtils.isEmpty(from))
                    if (from.equalsIgnoreCase(LocationFragment.class.getSimpleName())) {
                    }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        // Binding must come first, because every view field used below is null until it runs.
        ButterKnife.bind(this, view);
        context = getContext();
        handler = new Handler();

        etMobileNumber.addTextChangedListener(new PhoneTextWatcher(this));
        etMobileNumber.setOnEditorActionListener(new EditorActionListener(this));

        // Each helper gets a callback that holds this fragment, so results come back here.
        googleSignInHelper = new GoogleSignInHelper(getActivity(), new GoogleSignInCallbackImpl(this));
        facebookLoginHelper = new FacebookLoginHelper(getActivity(), new FacebookLoginListener(this));
        // Warns once at creation when offline, separately from the per-action snackbars.
        if (!NetworkUtils.isNetworkAvailable())
            showMessage(getString(R.string.txt_no_internet), "LoginPage", AppContainer.getInstance().preferences.getAppLanguage());

        // Opens the keyboard on the number field straight away.
        AmountUtils.showKeyboard(etMobileNumber);
        // Only "Ar", in any case, gets the Arabic skip label; every other language gets the
        // English one.
        if (AppPreferences.getInstance().getAppLanguage().equalsIgnoreCase("Ar"))
            tvSkipContinue.setText(getString(R.string.skip_login_ar));
        else
            tvSkipContinue.setText(getString(R.string.skip_login_en));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending keyboard post; removing a null runnable does nothing.
        handler.removeCallbacks(hintRunnable);
    }

    @OnClick({R.id.ll_facebook_login, R.id.ll_google_login, R.id.et_mobile_no, R.id.iv_flag, R.id.tv_country_code,R.id.ll_flag, R.id.tv_skip_continue, R.id.tv_t_c, R.id.btn_send_otp})
    public void onViewClicked(View view) {
        // One handler serves nine views. The flag, the flag icon and the country code all open the
        // same country sheet.
        int i = view.getId();
        if (i == R.id.btn_send_otp) {
            sendOtp();
        } else if (i == R.id.et_mobile_no) {
            // Starting the picker through the activity delivers the result to the activity's
            // onActivityResult, so request 27 reaches this fragment's handler only if the activity
            // passes it on.
            if (!awaitingHintResult)
                try {
                    HintRequest hintRequest = new HintRequest.Builder()
                            .setPhoneNumberIdentifierSupported(true)
                            .build();
                    PendingIntent intent = Credentials.getClient(getActivity()).getHintPickerIntent(hintRequest);
                    ((Activity) context).startIntentSenderForResult(intent.getIntentSender(), 27, null, 0, 0, 0);
                } catch (Exception e) {
                }
        } else if (i == R.id.ll_facebook_login) {
            facebookLogin();
        } else  if (i == R.id.ll_flag || i == R.id.iv_flag || i == R.id.tv_country_code) {
            loginViewModel.trackEvent("ChangeCountryDialogOnLogin", "");
            // The country sheet opens only after the config has loaded, and it is told whether the
            // cart holds items.
            if (AppContainer.getInstance().configManager.getConfig() != null)
                AppDialogs.showChangeCountrySheet(getActivity(), getString(R.string.select_country), getString(R.string.please_select_country),
                        getString(R.string.done), AppContainer.getInstance().configManager.getConfig().data.getCountrySpecificValidation(),
                        (cartItems != null && cartItems.size() > 0), true, false, false, new CountrySelectListener(OnBoardingFragment.this));

        } else if (i == R.id.ll_google_login) {
            googleLogin();
        } else if (i == R.id.tv_skip_continue) {
            skipLogin();
        } else if (i == R.id.tv_t_c) {
            openTermsAndConditions();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only "En" gets the English banner; any other language gets the Arabic one.
        if (AppPreferences.getInstance().getAppLanguage().equalsIgnoreCase("En")) {
            loginBannerImage.setImageResource(R.mipmap.bg_launch);
        } else {
            loginBannerImage.setImageResource(R.mipmap.bg_launch_ar);
        }
        LoginViewModelFactory factory = new LoginViewModelFactory(new LoginRepository(AppContainer.getInstance()));
        // Scoped to the activity, so this view model survives the fragment's view and is shared
        // with other users of that activity's store.
        loginViewModel = new ViewModelProvider(getActivity(), factory).get(LoginViewModel.class);
        loginViewModel.init(getActivity(), OnBoardingFragment.class.getSimpleName());
        loginViewModel.setScreenName("Login");
        loginViewModel.isLoginScreen = true;
        updateCountryDisplay();

        // The language value set next reaches this observer once the view lifecycle has started.
        // When no app language is stored, the first locale of the device is used instead.
        loginViewModel.languageLiveData.observe(getViewLifecycleOwner(), new LanguageObserver(this));
        // falls back to the device language when no app language is stored
        loginViewModel.languageLiveData.setValue(loginViewModel.repository.appContainer.preferences.getAppLanguage() == null
                ? App.appContext.getResources().getConfiguration().getLocales().get(0).getLanguage()
                : loginViewModel.repository.appContainer.preferences.getAppLanguage());
        // Called after the view model exists, since the hint text is read from its repository's
        // preferences.
        showMobileNoHint();

        loginViewModel.countryLiveData.observe(getViewLifecycleOwner(), new CountryObserver(this));
        loginViewModel.loginStateLiveData.observe(getViewLifecycleOwner(), new LoginStateObserver(this));
        loginViewModel.errorLiveData.observe(getViewLifecycleOwner(), new ErrorObserver(this));
        loginViewModel.otpLiveData.observe(getViewLifecycleOwner(), new OtpObserver(this));
        loginViewModel.userLiveData.observe(getViewLifecycleOwner(), new UserObserver(this));
        // This observer ends with the view lifecycle, as do the ones above.
        AppContainer.getInstance().configLiveData.observe(getViewLifecycleOwner(), new ConfigObserver(this));

        // Limits input to the phone length stored for the current country, as applyCountry does
        // after a switch.
        etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppPreferences.getInstance().getPhoneLength())});
        // Social login stays visible when the ENABLE_SOCIAL_LOGIN flag has never been stored.
        boolean socialLoginEnabled = loginViewModel.repository.appContainer.preferences.sharedPreferences.getBoolean("ENABLE_SOCIAL_LOGIN", true);
        socialLoginHeader.setVisibility(socialLoginEnabled ? View.VISIBLE : View.GONE);
        socialLogins.setVisibility(socialLoginEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Must be implemented by the hosting activity. The code shown here calls onCartStateChanged
     * and onTermsClicked on it directly.
     */
    public interface LoginHost extends FragmentHost {

        void onCartStateChanged(boolean hasCart);

        void onLoginSuccess(UserModel user);

        void onLoginOptionsChanged(boolean googleVisible, boolean fbVisible, boolean phoneVisible, boolean guestVisible, String guestLabel, String guestColor, boolean termsVisible, String termsText);

        void onTermsClicked();

        void onSkipLogin();

        void onPhoneRequired(String country);
    }
}
