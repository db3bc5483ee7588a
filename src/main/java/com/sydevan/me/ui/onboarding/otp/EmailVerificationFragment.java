/*
 * Shows the email-verification step and hands every outcome to the activity, which must implement
 * EmailHost or attaching fails. onCreateView finds the views, wires their clicks to onViewClicked
 * and reads the arguments. onViewCreated then fetches the LoginViewModel scoped to the activity,
 * so it shares the user and otpId with the other sign-in screens. Clicks rely on that view model,
 * so they only work after onViewCreated has run.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import app.shared.AppContainer;
import app.shared.BaseFragment;
import app.shared.FragmentHost;
import app.shared.LoginRepository;
import app.shared.LoginViewModel;
import app.shared.LoginViewModelFactory;

/**
 * Email verification after profile creation (arguments "OTP_REQUEST_MODEL" and "EMAIL"): Verify now
 * sends a code to the email and opens the code screen for it; Later, or back, goes on signed in
 * with the email not verified yet.
 */
public class EmailVerificationFragment extends BaseFragment {

    public TextView tvToolbarTitle;
    public TextView tvDetail;
    public View btnContinue;
    public View tvSkip;

    public EmailHost host;
    public LoginViewModel loginViewModel;
    public OTPRequestModel otpRequestModel;
    public String email;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EmailHost) {
            host = (EmailHost) context;
        } else {
            // Failing here means host is never null when onViewClicked or sendCode later reaches
            // it.
            throw new IllegalStateException("Host must implement EmailHost");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_verification, container, false);
        tvToolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        tvDetail = view.findViewById(R.id.tv_detail);
        btnContinue = view.findViewById(R.id.btn_continue);
        tvSkip = view.findViewById(R.id.tv_skip);
        btnContinue.setOnClickListener(this::onViewClicked);
        tvSkip.setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.nib_back).setOnClickListener(this::onViewClicked);
        // Missing arguments act as an empty bundle, which leaves otpRequestModel null and email
        // empty rather than throwing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        otpRequestModel = args.getParcelable("OTP_REQUEST_MODEL");
        // The "EMAIL" argument takes priority, then the request's email. With no arguments at all,
        // the email is "".
        email = args.getString("EMAIL", otpRequestModel != null ? otpRequestModel.getEmail() : "");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so loginViewModel.user here is the user the
        // earlier sign-in screens stored.
        loginViewModel = new ViewModelProvider(requireActivity(), new LoginViewModelFactory(new LoginRepository(AppContainer.getInstance())))
                .get(LoginViewModel.class);
        tvToolbarTitle.setText(R.string.verify_email);
        tvDetail.setText(getString(R.string.email_verification_detail, email));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                sendCode();
                break;
            case R.id.tv_skip:
            case R.id.nib_back:
                // Skip and back share this branch: the host is told to dismiss this screen, then
                // to go on with the shared view model's user.
                host.onDismiss();
                host.onLoginSuccess(loginViewModel.user);
                break;
        }
    }

    /** Sends the code to the email; once sent the code screen opens for it. */
    public void sendCode() {
        showProgress();
        LiveData<Result<OtpResponseData>> sent = loginViewModel.sendOtp(otpRequestModel);
        sent.observe(getViewLifecycleOwner(), result -> {
            hideProgress();
            if (result.isSuccessful()) {
                // The flags mark the code screen as part of onboarding and opened from email
                // verification with Verify now, its profile via "EMAIL", using the view model's
                // current otpId.
                host.onLoginOptionsChanged(false, true, true, true, loginViewModel.otpId, email, true, "EMAIL");
            } else {
                // A failed send keeps this screen open and shows the backend's message.
                showMessage(result.getFailureResponse().getMessage());
            }
        });
    }

    public interface EmailHost extends FragmentHost {
        /** The email screen closes without a verification. */
        void onDismiss();

        /** The code was sent to the email: the code screen opens for it. */
        void onLoginOptionsChanged(boolean isFromSplash, boolean isDataSaved, boolean isOnboarding, boolean isFromEmail,
                                   String otpId, String emailId, boolean isVerifyNow, String profileVia);

        /** Goes on with the user signed in. */
        void onLoginSuccess(UserModel user);
    }
}
