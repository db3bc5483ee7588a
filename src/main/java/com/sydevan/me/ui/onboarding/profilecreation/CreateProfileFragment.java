package com.sydevan.me.ui.onboarding.profilecreation;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import app.shared.AmountUtils;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.AppPreferences;
import app.shared.BaseFragment;
import app.shared.FragmentHost;
import app.shared.ImageLoader;
import app.shared.LoginRepository;
import app.shared.LoginViewModel;
import app.shared.LoginViewModelFactory;
import app.shared.StringUtils;
import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

/**
 * Profile creation: name and email are required. After a phone's code signed in a new user
 * (profileVia "PHONE") the phone shows as verified and the profile is made at once, then the email
 * is verified (unless "VERIFY_LATER"). Opened from checkout or the profile screen without a
 * verified phone, the phone is asked for too: its code is sent, and the profile is made once the
 * code is checked. From checkout the login ends with its result; from the profile screen the
 * activity finishes with its result.
 */
public class CreateProfileFragment extends BaseFragment {

    public NeumorphCardView neuName;
    public NeumorphCardView neuEmail;
    public NeumorphCardView neuMobileNumber;
    public NeumorphButton btSave;
    public AppCompatEditText etName;
    public AppCompatEditText etMobileNumber;
    public AppCompatTextView tvCountryCode;
    public AppCompatEditText etEmail;
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvDetail;
    public AppCompatTextView tvLogMeIn;
    public AppCompatTextView tvTC;
    public AppCompatCheckBox cb;
    public AppCompatImageView ivFlag;
    public AppCompatTextView btnLogin;
    public LinearLayout llLogin;
    public AppCompatTextView tvOr;
    public AppCompatImageView ivDropDown;
    public AppCompatTextView tvNameError;
    public AppCompatTextView tvEmailError;
    public AppCompatTextView tvMobileNoError;
    public AppCompatTextView tvMsg;
    public AppCompatTextView tvToolbarTitle;
    public RelativeLayout llCbTvTC;
    public ConstraintLayout clContainer;

    public ProfileHost host;
    public Unbinder unbinder;
    public LoginViewModel loginViewModel;
    /** How the user came: "PHONE" after a phone's code, "SOCIAL" after a Google or Facebook login. */
    public String profileVia;
    /** The screen that opened the login: CheckOutFragment, ProfileFragment or none. */
    public String screen;
    public boolean verifyLater;
    /** Whether the phone is verified already: it shows, and is not asked for. */
    public boolean phoneVerified;

    public static CreateProfileFragment newInstance(String profileVia, boolean verifyLater, String screen) {
        Bundle args = new Bundle();
        args.putString("PROFILE_VIA", profileVia);
        args.putBoolean("VERIFY_LATER", verifyLater);
        args.putString("screen", screen);
        CreateProfileFragment fragment = new CreateProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProfileHost) {
            host = (ProfileHost) context;
        } else {
            throw new IllegalStateException("Host must implement ProfileHost");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        profileVia = args.getString("PROFILE_VIA");
        screen = args.getString("screen");
        verifyLater = args.getBoolean("VERIFY_LATER");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginViewModel = new ViewModelProvider(requireActivity(), new LoginViewModelFactory(new LoginRepository(AppContainer.getInstance())))
                .get(LoginViewModel.class);
        phoneVerified = "PHONE".equalsIgnoreCase(profileVia) && loginViewModel.user != null;
        tvToolbarTitle.setText(R.string.create_profile);
        tvTitle.setText(R.string.almost_there);
        tvDetail.setText(R.string.create_profile_detail);
        updateCountryDisplay();
        if (phoneVerified) {
            etMobileNumber.setText(loginViewModel.user.getPhnNo());
            etMobileNumber.setEnabled(false);
            ivDropDown.setVisibility(View.GONE);
            tvMsg.setVisibility(View.GONE);
            llLogin.setVisibility(View.GONE);
            tvOr.setVisibility(View.GONE);
        } else {
            etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppPreferences.getInstance().getPhoneLength())});
            tvMsg.setText(R.string.phone_verification_message);
        }
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                save();
                break;
            case R.id.tv_country_code:
            case R.id.iv_flag:
            case R.id.iv_drop_down:
                if (!phoneVerified && AppContainer.getInstance().configManager.getConfig() != null) {
                    AppDialogs.showChangeCountrySheet(getActivity(), getString(R.string.select_country), getString(R.string.please_select_country),
                            getString(R.string.done), AppContainer.getInstance().configManager.getConfig().data.getCountrySpecificValidation(),
                            false, true, false, false, validation -> {
                                if (validation != null) {
                                    loginViewModel.changeCountry(validation.getCountry(), true)
                                            .observe(getViewLifecycleOwner(), result -> {
                                                updateCountryDisplay();
                                                etMobileNumber.setFilters(new InputFilter[]{
                                                        new InputFilter.LengthFilter(AppPreferences.getInstance().getPhoneLength())});
                                            });
                                }
                            });
                }
                break;
            case R.id.tv_t_c:
                host.onTermsClicked();
                break;
            case R.id.btn_login:
                host.showOnBoarding(false);
                break;
            case R.id.nib_back:
                requireActivity().onBackPressed();
                break;
        }
    }

    /** A touch on the screen hides the keyboard of the field being typed in. */
    public void onTouchDown(View focused) {
        if (focused instanceof EditText) {
            AmountUtils.hideKeyboard(getActivity());
        }
    }

    public void updateCountryDisplay() {
        tvCountryCode.setText(AppPreferences.getInstance().getDefaultCountryCode());
        ImageLoader.with(ivFlag).load(AmountUtils.getFlagUrl(AppPreferences.getInstance().getHomeImageUrl(),
                AppPreferences.getInstance().getCountryKey())).into(ivFlag);
    }

    /**
     * Checks the fields (name, a valid email, and the phone when it is asked for), then makes the
     * profile, or first sends the phone's code.
     */
    public void save() {
        String name = text(etName);
        String email = text(etEmail);
        String phone = text(etMobileNumber);
        boolean valid = check(tvNameError, name.isEmpty() ? R.string.enter_name : 0);
        valid &= check(tvEmailError, email.isEmpty() ? R.string.enter_email
                : !Patterns.EMAIL_ADDRESS.matcher(email).matches() ? R.string.enter_valid_email : 0);
        if (!phoneVerified) {
            valid &= check(tvMobileNoError, phone.isEmpty() ? R.string.enter_mobile_number
                    : phone.length() != AppPreferences.getInstance().getPhoneLength() ? R.string.enter_valid_mobile_number : 0);
        }
        if (!valid) {
            return;
        }
        loginViewModel.pendingName = name;
        loginViewModel.pendingEmail = email;
        if (phoneVerified) {
            onPhoneVerified();
        } else {
            showProgress();
            LiveData<Result<OtpResponseData>> sent = loginViewModel.sendOtp(new OTPRequestModel(phone, AppPreferences.getInstance().getDefaultCountryCode(),
                    AppPreferences.getInstance().getCountryKey(), "PHONE", "OTP", ""));
            if (sent != null) {
                sent.observe(getViewLifecycleOwner(), result -> {
                    hideProgress();
                    if (result.isSuccessful()) {
                        host.onLoginOptionsChanged(false, true, false, false, loginViewModel.otpId, null, false, profileVia);
                    } else {
                        tvMobileNoError.setText(result.getFailureResponse().getMessage());
                        tvMobileNoError.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /** The phone's code signed in a new user: the profile entered is made. */
    public void onPhoneVerified() {
        phoneVerified = true;
        showProgress();
        String email = loginViewModel.pendingEmail;
        loginViewModel.createProfile(loginViewModel.pendingName, email).observe(getViewLifecycleOwner(), result -> {
            hideProgress();
            if (result.isSuccessful()) {
                onProfileCreated(result.getData(), email);
            } else {
                tvEmailError.setText(result.getFailureResponse().getMessage());
                tvEmailError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The profile is made: checkout gets the signed-in user back, the profile screen its result;
     * otherwise the email is verified, unless that is left for later.
     */
    public void onProfileCreated(UserModel user, String email) {
        if (CheckOutFragment.class.getSimpleName().equalsIgnoreCase(screen)) {
            host.onLoginSuccess(user);
        } else if ("ProfileFragment".equalsIgnoreCase(screen)) {
            host.onProfileUpdated(false, screen);
            host.finishWithResult();
        } else if (verifyLater) {
            host.onLoginSuccess(user);
        } else {
            host.showEmailVerification(new OTPRequestModel(user.getPhnNo(), user.getCountryCode(), user.getCountry(), "EMAIL", "OTP", email), email);
        }
    }

    /** Shows the error under its field, or hides it (0); true when there is none. */
    private boolean check(AppCompatTextView errorView, int error) {
        errorView.setVisibility(error == 0 ? View.GONE : View.VISIBLE);
        if (error != 0) {
            errorView.setText(error);
        }
        return error == 0;
    }

    private static String text(AppCompatEditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    /** Host contract. onAttach rejects any activity that does not implement it. */
    public interface ProfileHost extends FragmentHost {
        /** The user signed in with the profile made. */
        void onLoginSuccess(UserModel user);

        /** The phone's code was sent: the code screen opens. */
        void onLoginOptionsChanged(boolean isFromSplash, boolean isDataSaved, boolean isOnboarding, boolean isFromEmail,
                                   String otpId, String emailId, boolean isVerifyNow, String profileVia);

        /** The email of the profile made is verified next. */
        void showEmailVerification(OTPRequestModel otpRequestModel, String email);

        void onTermsClicked();

        /** The user has an account: the login screen opens. */
        void showOnBoarding(boolean isFromSplash);

        /** The profile opened from the profile screen was updated. */
        void onProfileUpdated(boolean isFromCheckout, String screen);

        /** Finishes with the result the profile screen waits for. */
        void finishWithResult();
    }
}
