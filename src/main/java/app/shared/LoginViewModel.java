package app.shared;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.pizzahutapp.R;
import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SocialLoginRequest;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

/**
 * The login screens' view model, shared by the onboarding activity's screens: sending and checking
 * one-time codes, guest and social login, profile creation and email verification, the country of
 * the phone number, and the login screen's state and analytics.
 */
public class LoginViewModel extends ViewModel {

    public final LoginRepository repository;
    /** The language the login screen shows. */
    public final LiveEvent<String> languageLiveData = new LiveEvent<>();
    /** The country switched to (its key). */
    public final LiveEvent<String> countryLiveData = new LiveEvent<>();
    /** Whether a login request is in progress. */
    public final LiveEvent<Boolean> loginStateLiveData = new LiveEvent<>();
    /** Why the login screen's request was refused. */
    public final LiveEvent<Event<String>> errorLiveData = new LiveEvent<>();
    /** The id of the code the login screen's request sent. */
    public final LiveEvent<Event<String>> otpLiveData = new LiveEvent<>();
    /** The user a guest or social login signed in; null once the screen handled it. */
    public final LiveEvent<UserModel> userLiveData = new LiveEvent<>();

    /** Whether the code asked for is sent again from the code screen. */
    public boolean isResendOtp;
    public boolean isCountryChanged;
    public boolean isLoginScreen;
    /** Whether a user signed in here: leaving the login screen then returns that to the caller. */
    public boolean addressSaved;
    public String screenName;
    public String source;
    /** The last code request and the id of the code it sent. */
    public OTPRequestModel otpRequest;
    public String otpId;
    /** The user the last code or login signed in; a new user still has a profile to create. */
    public UserModel user;
    /** A name and email entered before the phone was verified: the profile made once it is. */
    public String pendingName;
    public String pendingEmail;

    public LoginViewModel(LoginRepository repository) {
        this.repository = repository;
    }

    /** Readies the screen opened from the source: the app configuration is loaded if missing. */
    public void init(Activity activity, String source) {
        this.source = source;
        repository.appContainer.configManager.refreshStores();
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** The id of the app's session with the backend, as analytics reports it. */
    public String getSessionId() {
        return String.valueOf(repository.appContainer.preferences.getSessionId());
    }

    /** Logs the login screen's event with its label. */
    public void trackEvent(String action, String label) {
        Bundle bundle = BundleUtils.bundleOf("EventAction", action, "EventLabel", label, "screen_name", screenName);
        App.firebaseAnalytics.logEvent("Login", bundle);
    }

    /** Logs a switch of country: to which, how it was asked for and whether it was automatic. */
    public void trackCountrySwitch(String sessionId, String country, String action, String label, boolean automatic) {
        Bundle bundle = BundleUtils.bundleOf("session_id", sessionId, "country", country, "EventAction", action, "EventLabel", label);
        bundle.putBoolean("automatic", automatic);
        App.firebaseAnalytics.logEvent("ChangeCountry", bundle);
    }

    /**
     * Sends a code to the request's phone (or email): an empty phone, or one of another length
     * than the country's numbers, is refused. The id of the code sent reaches otpLiveData.
     */
    public void onSendOtpClicked(OTPRequestModel request, boolean resend) {
        isResendOtp = resend;
        LiveData<Result<OtpResponseData>> sent = sendOtp(request);
        if (sent != null) {
            once(sent, result -> {
                if (result.isSuccessful()) {
                    otpLiveData.setValue(new Event<>(otpId));
                }
            });
        }
    }

    /**
     * Sends a code for the request, once it passes the phone's checks; the result holds the code's
     * id, kept as otpId. Null when the phone is refused: errorLiveData says why.
     */
    public LiveData<Result<OtpResponseData>> sendOtp(OTPRequestModel request) {
        if ("PHONE".equals(request.getMedium())) {
            String phone = request.getPhoneNumber();
            if (StringUtils.isEmpty(phone)) {
                errorLiveData.setValue(new Event<>(AppResources.getInstance().getString(R.string.enter_mobile_number)));
                return null;
            }
            if (phone.length() != repository.appContainer.preferences.getPhoneLength()) {
                errorLiveData.setValue(new Event<>(AppResources.getInstance().getString(R.string.enter_valid_mobile_number)));
                return null;
            }
        }
        otpRequest = request;
        loginStateLiveData.setValue(true);
        LiveEvent<Result<OtpResponseData>> sent = repository.sendOtp(request);
        LiveEvent<Result<OtpResponseData>> result = new LiveEvent<>();
        result.addSource(sent, response -> {
            loginStateLiveData.setValue(false);
            if (response.isSuccessful() && response.getData() != null) {
                otpId = response.getData().getOtpId();
            } else {
                errorLiveData.setValue(new Event<>(response.getFailureResponse().getMessage()));
            }
            result.setValue(response);
        });
        return result;
    }

    /** Checks the code sent to the phone; a user it signs in with a profile is kept. */
    public LiveData<Result<UserModel>> verifyOtp(String otp) {
        return keepUser(repository.verifyOtp(otpId, otp));
    }

    /** Checks the code sent to the email of the user signed in. */
    public LiveData<Result<UserModel>> verifyEmail(String otp) {
        return keepUser(repository.verifyEmail(user.getToken(), otpId, otp));
    }

    /** Creates the profile (name, email) of the user the phone's code signed in. */
    public LiveData<Result<UserModel>> createProfile(String name, String email) {
        return keepUser(repository.createProfile(user.getToken(), name, email));
    }

    /** Signs in a new guest user; the user reaches userLiveData. */
    public void doGuestLoginCall() {
        signIn(repository.guestLogin());
    }

    /** Signs in with a Google or Facebook account; the user reaches userLiveData. */
    public void socialLogin(SocialLoginRequest request) {
        signIn(repository.socialLogin(request));
    }

    /**
     * Switches to the country, with its settings from the backend. A cart holds one country's
     * items: when it is not empty (cartEmpty false) it is emptied.
     */
    public LiveData<Result<ConfigHolder>> changeCountry(String country, boolean cartEmpty) {
        if (!cartEmpty) {
            TaskSchedulers.io.scheduleDirect(repository.appContainer.cartRepository::clearCart);
        }
        LiveEvent<Result<ConfigHolder>> changed = repository.appContainer.configManager.fetchCountryConfig(country);
        once(changed, result -> {
            if (result.isSuccessful()) {
                countryLiveData.setValue(country);
            }
        });
        return changed;
    }

    private void signIn(LiveEvent<Result<UserModel>> login) {
        loginStateLiveData.setValue(true);
        once(keepUser(login), result -> {
            loginStateLiveData.setValue(false);
            if (result.isSuccessful()) {
                userLiveData.setValue(result.getData());
            } else {
                errorLiveData.setValue(new Event<>(result.getFailureResponse().getMessage()));
            }
        });
    }

    /** Hands the live data's next value to the observer, once. */
    private static <T> void once(LiveData<T> data, Observer<T> observer) {
        data.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T value) {
                data.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }

    /** Keeps the user of a successful result (a new user until its profile exists: not saved yet). */
    private LiveData<Result<UserModel>> keepUser(LiveEvent<Result<UserModel>> login) {
        LiveEvent<Result<UserModel>> kept = new LiveEvent<>();
        kept.addSource(login, result -> {
            if (result.isSuccessful() && result.getData() != null) {
                user = result.getData();
                if (!user.isNewUser()) {
                    repository.appContainer.configManager.saveUser(user);
                    addressSaved = true;
                }
            }
            kept.setValue(result);
        });
        return kept;
    }
}
