package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import app.core.lib.common.shared.util.ProfileViewModel;

/** A code sent for a number goes to the view model's answers, once; a failure's reason to its errors. */
public class OtpResponseObserver implements Observer<Result<OtpResponseData>> {

    public final ProfileViewModel viewModel;

    public OtpResponseObserver(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<OtpResponseData> result) {
        if (result.isSuccessful()) {
            viewModel.otpResponse.setValue(new Event<>(result.getData()));
        } else {
            viewModel.errorEvent.setValue(new Event<>(result.getFailureResponse().getMessage()));
        }
    }
}
