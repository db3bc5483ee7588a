package com.sydevan.me.ui.onboarding.otp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.pizzahutapp.R;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import app.shared.AppContainer;
import app.shared.BaseFragment;
import app.shared.BundleUtils;
import app.shared.FragmentHost;
import soup.neumorphism.NeumorphButton;

/**
 * Verifies the one-time code sent for a phone number (OTP_ID, the request in OTP_REQUEST_MODEL and
 * the message of the code sent in OTP_MESSAGE): the four digits are checked by the backend; right,
 * the profile the backend answers is kept, the screen it was opened for (its target) gets the result,
 * and the host hears of it; wrong, the reason shows. Resend sends a new code.
 */
public class OTPVerificationFragment extends BaseFragment {

    public static final String OTP_ID = "OTP_ID";
    public static final String OTP_REQUEST_MODEL = "OTP_REQUEST_MODEL";
    public static final String OTP_MESSAGE = "OTP_MESSAGE";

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
    public AppCompatTextView lineView;
    public AppCompatTextView tvOtpEmail;
    public ConstraintLayout clContainer;

    public OtpHost host;
    public Unbinder unbinder;
    /** The id the code last sent is verified under. */
    public String otpId;
    public OTPRequestModel request;

    public static OTPVerificationFragment newInstance(OTPRequestModel request, OtpResponseData sent) {
        OTPVerificationFragment fragment = new OTPVerificationFragment();
        Bundle args = new Bundle();
        args.putParcelable(OTP_REQUEST_MODEL, request);
        args.putString(OTP_ID, sent.getOtpId());
        args.putString(OTP_MESSAGE, sent.getMessage());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OtpHost) {
            host = (OtpHost) context;
        } else {
            throw new IllegalStateException("Host must implement OtpHost");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp_verification, container, false);
        unbinder = ButterKnife.bind(this, view);
        otpId = getArguments().getString(OTP_ID);
        request = getArguments().getParcelable(OTP_REQUEST_MODEL);
        tvToolbarTitle.setText(R.string.verify_number);
        tvDetail.setText(getArguments().getString(OTP_MESSAGE));
        tvOtpEmail.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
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
            case R.id.nib_back:
                host.navigateBack();
                break;
            default:
                break;
        }
    }

    /** The four digits typed. */
    public String getCode() {
        return BundleUtils.getText(et1) + BundleUtils.getText(et2) + BundleUtils.getText(et3) + BundleUtils.getText(et4);
    }

    /** Has the backend check the code typed; a code not four digits long is not sent. */
    public void verify() {
        String code = getCode();
        if (!code.matches("[0-9]{4}")) {
            showMessage(getString(R.string.enter_code));
            return;
        }
        JsonObject verification = new JsonObject();
        verification.addProperty("otpId", otpId);
        verification.addProperty("otp", code);
        showProgress();
        AppContainer.getInstance().apiClient.service.verifyOtp(verification).enqueue(new NetworkCallback<UserModel>() {
            @Override
            public void onResponse(Result<UserModel> result) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                if (result.isSuccessful()) {
                    AppContainer.getInstance().preferences.saveProfile(result.getData());
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                    host.onOtpVerified();
                } else {
                    showMessage(result.getFailureResponse().getMessage());
                }
            }
        });
    }

    /** Sends a new code for the number; it is the one verified from now on. */
    public void resend() {
        showProgress();
        AppContainer.getInstance().apiClient.service.sendOTP(request).enqueue(new NetworkCallback<OtpResponseData>() {
            @Override
            public void onResponse(Result<OtpResponseData> result) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                if (result.isSuccessful()) {
                    otpId = result.getData().getOtpId();
                    tvDetail.setText(result.getData().getMessage());
                } else {
                    showMessage(result.getFailureResponse().getMessage());
                }
            }
        });
    }

    /** The activity the code's verification reports to. */
    public interface OtpHost extends FragmentHost {
        /** The number is verified. */
        void onOtpVerified();
    }
}
