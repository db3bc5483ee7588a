/*
 * Hosts the onboarding screens in one container and routes users between login, OTP, email
 * verification, profile creation and terms pages. The "screen" extra read in onCreate picks the
 * first fragment, and the same field later decides back behaviour and where navigateNext sends the
 * user. Fragments call back through the host interfaces; a login ends in saveCredentialAndProceed,
 * which saves the credential and then calls navigateNext. The fields isDataSaved and isOnboarding
 * are set during the flow and carried to the caller by setResultWithData. Opening the OTP screen
 * also starts the SMS Retriever.
 */
package com.sydevan.me.ui.onboarding;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.EmailVerificationFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.pizzahutapp.R;

import app.shared.AmountUtils;
import app.shared.AppContainer;
import app.shared.AppPreferences;
import app.shared.AppResources;
import app.shared.CarhopStoreViewModel;
import app.shared.ConfigRepository;
import app.shared.CredentialRequestListener;
import app.shared.GoogleSilentSignInListener;
import app.shared.LanguageHost;
import app.shared.BundleUtils;
import app.shared.LiveEvent;
import app.shared.ResponseCallback;
import app.shared.RouteObserver;
import app.shared.SaveCredentialListener;
import app.shared.SmsReceivedObserver;
import app.shared.SmsReceiver;
import app.shared.SmsStartFailureListener;
import app.shared.SmsStartSuccessListener;
import app.shared.StringUtils;
import app.shared.ViewModelFactoryImpl;
import app.shared.ViewModelRepositoryImpl;

/**
 * Activity for entry of all onboarding flow fragments / screens
 */
public class OnBoardingActivity extends LanguageHost implements OnBoardingFragment.LoginHost, OTPVerificationFragment.OtpHost,
        CreateProfileFragment.ProfileHost,
        StaticPageFragment.StaticPageHost,
        EmailVerificationFragment.EmailHost {

    public static final int DEFAULT_FLAG = 0;

    /**
     * onActivityResult checks this code and calls navigateNext whatever the result code is.
     */
    public int hintRequestCode = 1001;
    /**
     * Holds the caller's screen name from the "screen" extra. It is compared without regard to
     * case against the simple class names of CheckOutFragment, ProfileFragment, HomeActivity and
     * LocationFragment. A null value falls through to the default onboarding path.
     */
    public String screen = null;
    /**
     * isOnboarding is set only by onLoginOptionsChanged. verifyLater is replaced only when the
     * intent carries the extra, so it otherwise stays false.
     */
    public boolean isForEdit, isCheckout, isOnboarding, verifyLater = false;
    public String profileVia;
    /**
     * Copied into the "data" extra by setResultWithData, which is how callers learn that an
     * address or profile was saved.
     */
    public boolean isDataSaved;
    /**
     * Built in onCreate with the save dialog forced on. onCreate uses it to request a stored
     * credential, and saveCredentialAndProceed uses it to store a new one.
     */
    public CredentialsClient credentialsClient;
    /**
     * Created lazily by startSmsListener; the null check there keeps the receiver from being
     * registered twice when the OTP screen is opened again.
     */
    public SmsReceiver smsReceiver;
    /**
     * Language active when this activity was launched; hasLanguageChanged compares it with the
     * current app language.
     */
    public String currentLanguage;
    public boolean isFromSplash;
    public CarhopStoreViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        //Credentials client init
        credentialsClient = Credentials.getClient(
                this,
                new CredentialsOptions.Builder()
                        .forceEnableSaveDialog()
                        .build()
        );

        // The factory wraps a repository built on the AppContainer singleton. Because the provider
        // is scoped to this activity, the same view model survives configuration changes.
        ViewModelProvider.Factory factory = new ViewModelFactoryImpl(new ViewModelRepositoryImpl(AppContainer.getInstance()));
        viewModel = new ViewModelProvider(this, factory).get(CarhopStoreViewModel.class);
        // Missing extras fall back to null or false, so a bare intent leads to the default
        // onboarding path.
        if (getIntent() != null) {
            screen = getIntent().getStringExtra("screen");
            isForEdit = getIntent().getBooleanExtra("forEdit", false);
            currentLanguage = getIntent().getStringExtra("current_language");
            isFromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);
            isCheckout = getIntent().getBooleanExtra("IS_CHECKOUT", false);
            profileVia = getIntent().getStringExtra("PROFILE_VIA");
            if (getIntent().hasExtra("VERIFY_LATER")) {
                verifyLater = getIntent().getBooleanExtra("VERIFY_LATER", false);
            }
        }
        // Coming from checkout, the profile screen starts directly with its arguments set by hand,
        // including isForEdit, which the newInstance path below does not pass.
        if (screen != null && screen.equalsIgnoreCase(CheckOutFragment.class.getSimpleName())) {
            Bundle args = new Bundle();
            args.putBoolean("isForEdit", isForEdit);
            args.putString("PROFILE_VIA", profileVia);
            args.putBoolean("VERIFY_LATER", verifyLater);
            args.putString("screen", screen);
            CreateProfileFragment createProfileFragment = new CreateProfileFragment();
            createProfileFragment.setArguments(args);
            addFragment(R.id.fl_container, createProfileFragment, CreateProfileFragment.class.getSimpleName());
        } else {
            if (screen != null && screen.equalsIgnoreCase(ProfileFragment.class.getSimpleName())) {
                addFragment(R.id.fl_container, CreateProfileFragment.newInstance(profileVia, verifyLater, screen), CreateProfileFragment.class.getSimpleName());
            } else {
                // Default start: the onboarding screen gets the caller's screen name as "source".
                // A stored credential is requested only while the shared credentialHintShown flag
                // is false.
                OnBoardingFragment onBoardingFragment = new OnBoardingFragment();
                onBoardingFragment.setArguments(BundleUtils.bundleOf("source", screen));
                addFragment(R.id.fl_container, onBoardingFragment, OnBoardingFragment.class.getSimpleName());
                if (!LanguageHost.credentialHintShown) {
                    // Asks for both password credentials and Google accounts;
                    // CredentialRequestListener handles the outcome.
                    CredentialRequest request = new CredentialRequest.Builder()
                            .setPasswordLoginSupported(true)
                            .setAccountTypes(IdentityProviders.GOOGLE)
                            .build();

                    credentialsClient.request(request).addOnCompleteListener(new CredentialRequestListener(this));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLoginSuccess(UserModel userModel) {
        // A real user model means a credential is built and saved before moving on.
        saveCredentialAndProceed(userModel, false);
    }

    @Override
    public void onLoginOptionsChanged(boolean isFromSplash, boolean isDataSaved, boolean isOnboarding, boolean isFromEmail, String otpId, String emailId, boolean isVerifyNow, String profileVia) {
        // These flags are read later: navigateBack checks isOnboarding, and setResultWithData
        // returns both flags to the caller.
        this.isDataSaved = isDataSaved;
        this.isOnboarding = isOnboarding;
        setStatusBarColor(AppResources.getInstance().getColor(R.color.white), false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_EMAIL", isFromEmail);
        bundle.putString("OTP_ID", otpId);
        bundle.putString("EMAIL", emailId);
        bundle.putString("PROFILE_VIA", profileVia);
        // The isVerifyNow argument is passed on as VERIFY_LATER exactly as received.
        bundle.putBoolean("VERIFY_LATER", isVerifyNow);
        OTPVerificationFragment otpVerificationFragment = new OTPVerificationFragment();
        otpVerificationFragment.setArguments(bundle);
        addFragmentToBackStack(R.id.fl_container, otpVerificationFragment, OTPVerificationFragment.class.getSimpleName());
        // Starts listening for the SMS only after the OTP screen is added, so the observer sees
        // its arrival.
        startSmsListener();
    }

    @Override
    public void showEmailVerification(OTPRequestModel otpRequestModel, String email) {
        // Runs the back-button handling first so the screen on top is taken away before the email
        // screen is pushed.
        onBackPressed();
        Bundle args = new Bundle();
        args.putParcelable("OTP_REQUEST_MODEL", otpRequestModel);
        if (!StringUtils.isEmpty(email))
            args.putString("EMAIL", email);
        EmailVerificationFragment emailVerificationFragment = new EmailVerificationFragment();
        emailVerificationFragment.setArguments(args);
        addFragmentToBackStack(R.id.fl_container, emailVerificationFragment, EmailVerificationFragment.class.getSimpleName());
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void finishWithResult() {
        // Result code 102 is returned with no data, then the activity finishes with its exit
        // transition.
        setResult(102);
        finishAfterTransition();
    }

    @Override
    public void onSkipLogin() {
        // No user and isBack set, so saveCredentialAndProceed sends the user to launchHome with
        // nothing saved.
        saveCredentialAndProceed(null, true);
    }

    @Override
    public void onTermsClicked() {
        setStatusBarColor(AppResources.getInstance().getColor(R.color.white), false);
        // The terms page address is the stored base URL with "user-service/terms-condition" added.
        addFragmentToBackStack(R.id.fl_container, StaticPageFragment.newInstance(getString(R.string.terms_condition), AppPreferences.getInstance().getBaseUrl() + "user-service/terms-condition"), StaticPageFragment.class.getSimpleName());
    }

    @Override
    public void showOnBoarding(boolean isFromSplash) {
        Bundle args = new Bundle();
        // The splash flag travels under the key "data".
        args.putBoolean("data", isFromSplash);
        OnBoardingFragment onBoardingFragment = new OnBoardingFragment();
        onBoardingFragment.setArguments(args);
        addFragmentToBackStack(R.id.fl_container, onBoardingFragment,
                OnBoardingFragment.class.getSimpleName());
    }

    @Override
    public void onPhoneRequired(String screen) {
        setStatusBarColor(AppResources.getInstance().getColor(R.color.white), false);
        // The second argument false is passed as verifyLater, and the host's own screen is passed
        // as the origin.
        addFragmentToBackStack(R.id.fl_container, CreateProfileFragment.newInstance(screen, false, this.screen), OnBoardingFragment.class.getSimpleName());
    }

    @Override
    public void navigateBack() {
        // Handles in-flow back requests from fragments. On the checkout path, with the onboarding
        // screen on top during onboarding, a saved address sets the result without finishing.
        // Otherwise flag 1 (POP_BACK_STACK_INCLUSIVE) with a null name pops every entry. Elsewhere
        // an empty back stack finishes the activity, and a non-empty one pops back past the
        // onboarding entry and puts a fresh onboarding screen in its place.
        AmountUtils.hideKeyboard(this);
        setStatusBarColor(AppResources.getInstance().getColor(R.color.c_edit_cursor), false);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (current instanceof OnBoardingFragment && (CheckOutFragment.class.getSimpleName().equalsIgnoreCase(screen)) && isOnboarding) {
            if (((OnBoardingFragment) current).loginViewModel.addressSaved) {
                this.isDataSaved = true;
                setResultWithData();
            } else
                getSupportFragmentManager().popBackStack(null, 1);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finishAfterTransition();
            } else {
                getSupportFragmentManager().popBackStack(OnBoardingFragment.class.getSimpleName(), 1);
                replaceFragment(R.id.fl_container, new OnBoardingFragment(), OnBoardingFragment.class.getSimpleName());
            }
        }

    }

    @Override
    public void onPopBack() {
        AmountUtils.hideKeyboard(this);
        // The pop must be immediate so that findFragmentById below sees the new top screen and not
        // the one being removed.
        getSupportFragmentManager().popBackStackImmediate();
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (current instanceof OnBoardingFragment) {
            setStatusBarColor(AppResources.getInstance().getColor(R.color.c_edit_cursor), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the onboarding screen receives forwarded results; other fragments in the container
        // do not.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof OnBoardingFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == hintRequestCode) {
            navigateNext();
        } else if (requestCode == 1002) {
            if (data != null && data.hasExtra(Credential.EXTRA_KEY)) {
                // Progress shows until the credential is used: handleCredential hides it when the
                // login screen is not shown or the credential cannot be used.
                showProgress();
                // The credential chosen in the picker is read from the result intent.
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                handleCredential(credential);
            }
        }
    }

    /**
     * Uses a stored credential only when the onboarding screen is on top. A Google account leads
     * to a silent Google sign-in that asks for the email, with the result given to the fragment's
     * listener. Any other credential is read as a phone number and sent as an OTP request. Every
     * path that stops early hides the progress indicator.
     */
    public final void handleCredential(Credential credential) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof OnBoardingFragment) {
            OnBoardingFragment onBoardingFragment = (OnBoardingFragment) fragment;
            if (credential == null) {
                hideProgress();
            } else if (credential.getAccountType() != null
                    && credential.getAccountType().equals(IdentityProviders.GOOGLE)) {
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
                GoogleSignIn.getClient(onBoardingFragment.getActivity(), options).silentSignIn()
                        .addOnCompleteListener(new GoogleSilentSignInListener(onBoardingFragment));
            } else {
                // Saved phone credentials are stored as "<country code> - <number>"
                String[] parts = credential.getId().split(" - ");
                // An id without exactly one separator cannot be split into code and number, so it
                // is dropped. For example, "12 - 345" yields two parts, while "12345" yields one.
                if (parts.length != 2) {
                    hideProgress();
                } else {
                    String number = parts[1];
                    // Numbers longer than the configured length are cut to it. With a length of 9,
                    // "345678901234" becomes "345678901".
                    if (number.length() > AppPreferences.getInstance().getPhoneLength()) {
                        number = parts[1].substring(0, AppPreferences.getInstance().getPhoneLength());
                    }
                    onBoardingFragment.etMobileNumber.setText(number);
                    // Fills the field and sends the OTP the same way a manual tap would, with
                    // false as the second argument.
                    onBoardingFragment.loginViewModel.onSendOtpClicked(onBoardingFragment.buildOtpRequest(number), false);
                }
            }
        } else {
            hideProgress();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The profile screen is told about each ACTION_DOWN, along with the focused view, before
        // normal dispatch; the event always continues to super.
        if (fragment instanceof CreateProfileFragment) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                ((CreateProfileFragment) fragment).onTouchDown(getCurrentFocus());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        AmountUtils.hideKeyboard(this);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // A saved address wins over every other back rule: the result is set with isDataSaved true
        // and the activity finishes.
        if (current instanceof OnBoardingFragment && ((OnBoardingFragment) current).loginViewModel.addressSaved) {
            this.isDataSaved = true;
            setResultWithData();
            finishAfterTransition();
        } else if (current instanceof CreateProfileFragment) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                finishAfterTransition();
            navigateBack();
        } else if (current instanceof OnBoardingFragment) {
            // On the checkout path, an empty back stack returns result code 1122; otherwise every
            // back stack entry is popped.
            if (screen != null && screen.equalsIgnoreCase(CheckOutFragment.class.getSimpleName())) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    setResult(1122);
                    finish();
                } else
                    getSupportFragmentManager().popBackStack(null, 1);
            } else if (hasLanguageChanged()) {
                launchHome();
            } else if (isFromSplash) {
                Intent intent = new Intent(this, SplashActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing splash instance forward instead of
                // stacking a new one, and IS_FROM_ON_BOARD tells it where the user came from.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("IS_FROM_ON_BOARD", true);
                startActivity(intent);
                finish();
            } else
                finishAfterTransition();
        } else
            super.onBackPressed();
    }

    public final boolean hasLanguageChanged() {
        // False when the stored launch language is empty or null. For example, "en" at launch
        // against a current "ar" gives true.
        return !StringUtils.isEmpty(currentLanguage) && !currentLanguage.equals(AppPreferences.getInstance().getAppLanguage());
    }

    public void startSmsListener() {
        // Starts the SMS Retriever, which waits for one matching SMS; the shared listener
        // instances handle start success or failure.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(SmsStartSuccessListener.INSTANCE);
        task.addOnFailureListener(SmsStartFailureListener.INSTANCE);
        if (smsReceiver == null) {
            smsReceiver = new SmsReceiver();
            // The observer is bound to this activity's lifecycle, so received codes are delivered
            // only while it is active.
            smsReceiver.smsLiveData.observe(this, new SmsReceivedObserver(this));
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            registerReceiver(smsReceiver, intentFilter);
        }
    }

    public final void saveCredentialAndProceed(UserModel userModel, boolean isBack) {
        boolean isFromCheckout = screen != null && screen.equalsIgnoreCase(CheckOutFragment.class.getSimpleName());
        ViewModelRepositoryImpl analyticsHelper = new ViewModelRepositoryImpl(AppContainer.getInstance());
        // A fresh repository records the login on every call, including skip.
        analyticsHelper.trackLogin();
        // With no user, skip (isBack) goes straight home; any other call continues through
        // navigateNext.
        if (userModel == null) {
            if (isBack)
                launchHome();
            else
                navigateNext();
        } else {
            Credential credential = null;
            // Google users are saved by email under the Google account type. Everyone else is
            // saved as "<country code> - <number>", the format handleCredential splits.
            if (userModel.getMedium().equalsIgnoreCase("GOOGLE")) {
                credential = new Credential.Builder(userModel.getEmail())
                        .setName(userModel.getName())
                        .setAccountType(IdentityProviders.GOOGLE)
                        .build();
            } else {
                credential = new Credential.Builder(userModel.getCountryCode() + " - " + userModel.getPhnNo())
                        .setName(userModel.getName())
                        .build();
            }

            // SaveCredentialListener handles the save result.
            if (credential != null && credentialsClient != null)
                credentialsClient.save(credential).addOnCompleteListener(new SaveCredentialListener(this));
            else
                navigateNext();
        }
    }

    public final void navigateNext() {
        // A language change is checked first and overrides every screen-specific route.
        if (hasLanguageChanged()) {
            launchHome();
        } else if (screen != null && screen.equalsIgnoreCase(HomeActivity.class.getSimpleName())) {
            //Return with result to the home screen
            setResultWithData();
            finishAfterTransition();
        } else if (screen != null && screen.equalsIgnoreCase(CheckOutFragment.class.getSimpleName())) {
            //Return with result to the checkout screen
            setResultWithData();
            finishAfterTransition();
        } else if (screen != null && screen.equalsIgnoreCase(LocationFragment.class.getSimpleName())) {
            // Coming from location, data is fetched with the configured language and country
            // codes. The call is enqueued, ResponseCallback posts into liveData, and RouteObserver
            // decides what happens next on this activity.
            if (viewModel != null) {
                ViewModelRepositoryImpl repository = viewModel.repository;
                LiveEvent liveData = new LiveEvent<>();
                ConfigRepository config = repository.repository.configManager;
                config.dataManager.apiClient.service.fetchData(config.getLanguageCode(), config.getCountryCode()).enqueue(new ResponseCallback(repository, liveData));
                liveData.observe(this, new RouteObserver(this));
            } else
                finishAfterTransition();
        } else {
            // Default route: the home screen is opened as logged in.
            openHomeAndFinish(false);
            finishAfterTransition();
        }
    }

    public final void launchHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK with NEW_TASK leaves home as the only activity in a new task, which removes
        // this one without calling finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_login", true);
        startActivity(intent);
    }

    public final void openHomeAndFinish(boolean isPickup) {
        // Stores the logged-in flag with apply, which writes asynchronously. The pickup extras are
        // added only when isPickup is true; navigateNext passes false.
        AppPreferences.getInstance().sharedPreferences.edit().putBoolean("IS_LOGGED_IN", true).apply();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("source", 1);
        if (isPickup) {
            intent.putExtra("IS_SAVED_ADDRESS", isPickup);
            intent.putExtra("IS_CHECKOUT", isCheckout);
        }
        intent.putExtra("is_login", true);
        startActivity(intent);
        finishAfterTransition();
    }

    @Override
    public void onProfileUpdated(boolean isFromCheckout, String screen) {
        // If the add-number screen is present, it is popped before the profile screen is notified.
        if (getSupportFragmentManager().findFragmentByTag(AddNumberFragment.class.getSimpleName()) != null) {
            onPopBack();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (fragment instanceof ProfileFragment) {
            ((ProfileFragment) fragment).onLoadFailed();
        }
    }

    @Override
    public void onCartStateChanged(boolean cartState) {

    }

    public final void setResultWithData() {
        // Result code 101 carries isDataSaved and isOnboarding. It does not finish the activity;
        // callers that need that call finishAfterTransition afterwards.
        Intent intent = new Intent();
        intent.putExtra("data", isDataSaved);
        intent.putExtra("ONBOARDING", isOnboarding);
        setResult(101, intent);
    }

}
