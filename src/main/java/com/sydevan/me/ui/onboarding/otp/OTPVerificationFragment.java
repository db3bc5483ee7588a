package com.sydevan.me.ui.onboarding.otp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

import java.util.Locale;

import app.shared.AppContainer;
import app.shared.BaseFragment;
import app.shared.FragmentHost;
import app.shared.LoginRepository;
import app.shared.LoginViewModel;
import app.shared.LoginViewModelFactory;
import app.shared.StringUtils;
import soup.neumorphism.NeumorphButton;

/**
 * The code screen: the four digits of the code sent to the phone (or, from email verification, to
 * the email). The right code signs in a known user, leads a new one to profile creation (or makes
 * the profile already entered), verifies the email, or, opened from the profile for one of a
 * signed-in user's numbers (newInstance), verifies that number, and the screen it was opened for
 * (its target) gets the result; a wrong one shows its error. The code can be sent again once the
 * timer has run out.
 */
public class OTPVerificationFragment extends BaseFragment {

    /** Seconds before the code can be sent again. */
    public static final int RESEND_SECONDS = 30;
    public static final String OTP_ID = "OTP_ID";
    public static final String OTP_REQUEST_MODEL = "OTP_REQUEST_MODEL";

    public AppCompatEditText et1;
    public AppCompatEditText et2;
    public AppCompatEditText et3;
    public AppCompatEditText et4;
    public NeumorphButton btnContinue;
    public AppCompatTextView tvHeader;
    public AppCompatTextView tvTimer;
    public AppCompatTextView tvResend;
    public AppCompatTextView tvDetail;
    public AppCompatTextView tvToolbarTitle;
    /** The line under the digits: the error of a refused code. */
    public AppCompatTextView lineView;
    /** Where the code went; tapping it goes back to change it. */
    public AppCompatTextView tvOtpEmail;
    public ConstraintLayout clContainer;

    public OtpHost host;
    public Unbinder unbinder;
    public LoginViewModel loginViewModel;
    public boolean isFromEmail;
    public String email;
    public String profileVia;
    public CountDownTimer timer;

    /** The code screen for a code sent for the request (a signed-in user's number). */
    public static OTPVerificationFragment newInstance(OTPRequestModel request, OtpResponseData sent) {
        OTPVerificationFragment fragment = new OTPVerificationFragment();
        Bundle args = new Bundle();
        args.putParcelable(OTP_REQUEST_MODEL, request);
        args.putString(OTP_ID, sent.getOtpId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OtpHost) {
            host = (OtpHost) context;
        } else {
            throw new IllegalStateException("Host must implement OtpHost");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp_verification, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        isFromEmail = args.getBoolean("IS_FROM_EMAIL");
        email = args.getString("EMAIL");
        profileVia = args.getString("PROFILE_VIA");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginViewModel = new ViewModelProvider(requireActivity(), new LoginViewModelFactory(new LoginRepository(AppContainer.getInstance())))
                .get(LoginViewModel.class);
        if (getArguments() != null && getArguments().getString(OTP_ID) != null) {
            loginViewModel.otpId = getArguments().getString(OTP_ID);
        }
        if (getArguments() != null && getArguments().getParcelable(OTP_REQUEST_MODEL) != null) {
            loginViewModel.otpRequest = getArguments().getParcelable(OTP_REQUEST_MODEL);
        }
        tvToolbarTitle.setText(isFromEmail ? R.string.verify_email : R.string.verify_mobile_number);
        tvHeader.setText(R.string.enter_code);
        tvDetail.setText(isFromEmail ? R.string.code_sent_to_email : R.string.code_sent_to_phone);
        tvOtpEmail.setText(isFromEmail ? email
                : loginViewModel.otpRequest.getCountryCode() + " " + loginViewModel.otpRequest.getPhoneNumber());
        AppCompatEditText[] digits = {et1, et2, et3, et4};
        for (int i = 0; i < digits.length; i++) {
            AppCompatEditText next = i + 1 < digits.length ? digits[i + 1] : null;
            digits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    lineView.setVisibility(View.INVISIBLE);
                    if (s.length() == 1 && next != null) {
                        next.requestFocus();
                    }
                }
            });
        }
        startTimer();
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                verify();
                break;
            case R.id.tv_resend:
                resend();
                break;
            case R.id.tv_otp_email:
            case R.id.nib_back:
                host.onPopBack();
                break;
        }
    }

    /** The code typed so far. */
    public String getOtp() {
        return text(et1) + text(et2) + text(et3) + text(et4);
    }

    /** Fills the digits with the code (from the verification SMS). */
    public void setOtp(String code) {
        AppCompatEditText[] digits = {et1, et2, et3, et4};
        for (int i = 0; i < digits.length && i < code.length(); i++) {
            digits[i].setText(String.valueOf(code.charAt(i)));
        }
    }

    /** Checks the code with the backend; all four digits are needed. */
    public void verify() {
        String otp = getOtp();
        if (otp.length() < 4) {
            showError(getString(R.string.enter_otp));
            return;
        }
        showProgress();
        (isFromEmail ? loginViewModel.verifyEmail(otp) : loginViewModel.verifyOtp(otp))
                .observe(getViewLifecycleOwner(), this::onVerified);
    }

    /**
     * The backend's answer to the code: email verified, a number verified or a known user signs in
     * (the target screen gets the result); a new user goes to profile creation, or back to the
     * profile entered before the code, which is then made.
     */
    public void onVerified(Result<UserModel> result) {
        hideProgress();
        if (!result.isSuccessful()) {
            showError(result.getFailureResponse().getMessage());
            return;
        }
        UserModel user = result.getData();
        if (isFromEmail || !user.isNewUser()) {
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            }
            host.onLoginSuccess(user);
        } else if (loginViewModel.pendingName != null && profileScreen() != null) {
            CreateProfileFragment profile = profileScreen();
            host.onPopBack();
            profile.onPhoneVerified();
        } else {
            host.onPhoneRequired("PHONE");
        }
    }

    /** The profile screen under this one, whose profile waits for the phone's code; or null. */
    public CreateProfileFragment profileScreen() {
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof CreateProfileFragment) {
                return (CreateProfileFragment) fragment;
            }
        }
        return null;
    }

    /** Sends the code again, once the timer has run out; the digits are cleared. */
    public void resend() {
        if (!tvResend.isEnabled()) {
            return;
        }
        loginViewModel.isResendOtp = true;
        LiveData<Result<OtpResponseData>> sent = loginViewModel.sendOtp(loginViewModel.otpRequest);
        if (sent != null) {
            sent.observe(getViewLifecycleOwner(), result -> {
                if (result.isSuccessful()) {
                    for (AppCompatEditText digit : new AppCompatEditText[]{et1, et2, et3, et4}) {
                        digit.setText("");
                    }
                    et1.requestFocus();
                    startTimer();
                } else {
                    showError(result.getFailureResponse().getMessage());
                }
            });
        }
    }

    /** Counts down until the code can be sent again. */
    public void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        tvResend.setEnabled(false);
        tvResend.setAlpha(0.4f);
        timer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimer.setText(String.format(Locale.ENGLISH, "00:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvTimer.setText("00:00");
                tvResend.setEnabled(true);
                tvResend.setAlpha(1f);
            }
        }.start();
    }

    public void showError(String message) {
        lineView.setText(StringUtils.isEmpty(message) ? getString(R.string.txt_something_went_wrong) : message);
        lineView.setVisibility(View.VISIBLE);
    }

    private static String text(AppCompatEditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    /** Host contract. onAttach rejects any activity that does not implement it. */
    public interface OtpHost extends FragmentHost {
        /** The code signed in a user with a profile (or verified the email, or the number). */
        void onLoginSuccess(UserModel user);

        /** The code signed in a new phone number: its profile is to be created (profileVia "PHONE"). */
        void onPhoneRequired(String profileVia);

        /** Back to the screen before. */
        void onPopBack();
    }
}
