package app.shared;

import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import app.core.lib.common.shared.util.ProfileRepository;

/** The backend's answer to a code sent for a number: the id to verify it under, or why it was not sent. */
public class SendOtpCallback extends NetworkCallback<OtpResponseData> {

    public final ProfileRepository repository;
    public final MediatorLiveData<Result<OtpResponseData>> liveData;

    public SendOtpCallback(ProfileRepository repository, MediatorLiveData<Result<OtpResponseData>> liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<OtpResponseData> result) {
        liveData.setValue(result);
    }
}
