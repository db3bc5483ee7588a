package app.core.lib.common.shared.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import java.util.ArrayList;

import app.shared.AmountUtils;
import app.shared.LiveEvent;
import app.shared.MergedLiveData;

/**
 * The profile's state: the profile loading and its answer, the name and email checks, the saved
 * edit, the codes sent for numbers (the screen's status events), errors, and the country codes.
 */
public class ProfileViewModel extends ViewModel {

    public final ProfileRepository repository;
    /** Whether the profile is loading. */
    public final LiveEvent<Boolean> loading = new LiveEvent<>();
    /** The answer of the last profile load; empty until one is asked for. */
    public LiveData<Result<UserModel>> profileResult = new LiveEvent<>();
    /** The request the answer awaited is for (2001: the profile's edit). */
    public final ResponseState responseState = new ResponseState();
    /** The profile saved by an edit, to be shown once. */
    public final MergedLiveData<Event<UserModel>> editProfileResult = new MergedLiveData<>();
    /** FALSE when the edit was saved with an empty name. */
    public final LiveEvent<Boolean> validationState = new LiveEvent<>();
    public final LiveEvent<ArrayList<String>> countryCodes = new LiveEvent<>();
    /** The name's and the email's errors as typed (null: none). */
    public final LiveEvent<Event<ValidationError>> nameState = new LiveEvent<>();
    public final LiveEvent<Event<ValidationError>> emailState = new LiveEvent<>();
    /** The answers of the codes sent for numbers. */
    public final MediatorLiveData<Event<OtpResponseData>> otpResponse = new MediatorLiveData<>();
    /** What the screen goes on to: a code sent for a number, to be verified. */
    public final MediatorLiveData<Event<OtpResponseData>> statusEvent = new MediatorLiveData<>();
    /** Why a request failed, to be shown once. */
    public final LiveEvent<Event<String>> errorEvent = new LiveEvent<>();
    public String screenClass;

    public ProfileViewModel(ProfileRepository repository) {
        this.repository = repository;
        statusEvent.addSource(otpResponse, statusEvent::setValue);
    }

    public void initialize(Activity activity, String screenClass) {
        this.screenClass = screenClass;
    }

    /** Reports the screen as viewed. */
    public void trackScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenClass);
        App.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    /** True when the user holds no number in the country the app is set to, so one can be added there. */
    public boolean canAddNumber() {
        return AmountUtils.findProfile(repository.dataManager.preferences.getMultiProfileData(),
                repository.dataManager.preferences.getCountryKey()) == null;
    }

    /** Checks the name as typed: empty, or holding other than letters, spaces, dots, dashes and apostrophes. */
    public void validateName(String name) {
        String trimmed = name.trim();
        nameState.setValue(new Event<>(trimmed.isEmpty() ? ValidationError.EMPTY_DATA
                : trimmed.matches("[\\p{L} .'-]+") ? null : ValidationError.INCORRECT_LENGTH));
    }

    /** Checks the email as typed: empty, or not an email address. */
    public void validateEmail(String email) {
        String trimmed = email.trim();
        emailState.setValue(new Event<>(trimmed.isEmpty() ? ValidationError.EMPTY_DATA
                : Patterns.EMAIL_ADDRESS.matcher(trimmed).matches() ? null : ValidationError.INCORRECT_LENGTH));
    }

    /** The request an answer is awaited for, by its code. */
    public static class ResponseState {
        public int code;

        public void setCode(int code) {
            this.code = code;
        }
    }
}
