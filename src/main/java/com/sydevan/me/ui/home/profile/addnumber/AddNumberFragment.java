/*
 * Takes a phone number for the app's default country and hands it to AddNumberViewModel, which
 * checks it and, if valid, sends a code. The fragment reacts to the view model's two events. A
 * validation error is shown under the field. A failed send shows the server's message. A
 * successful send either opens verification through the host or goes back, depending on goToOtp.
 * The host is bound in onAttach and the view model in onViewCreated, and both must be set before
 * the continue button or the events can reach them.
 */
package com.sydevan.me.ui.home.profile.addnumber;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import app.shared.AddNumberEditorActionListener;
import app.shared.AmountUtils;
import app.shared.AppPreferences;
import app.shared.BaseFragment;
import app.shared.FragmentHost;
import app.shared.ImageLoader;

/**
 * Adds a phone number to the profile in the country the app is set to: the number is checked, a
 * code is sent for it, and (with GO_TO_OTP) its verification opens; verified, it joins the profile.
 */
public class AddNumberFragment extends BaseFragment {

    /**
     * Key of the boolean argument: newInstance writes it and onCreateView reads it.
     */
    public static final String GO_TO_OTP = "GO_TO_OTP";

    public AddNumberHost host;
    public AddNumberViewModel viewModel;
    public AppCompatEditText etMobileNumber;
    public TextView tvMobileNoError;
    /** The dialling code of the country the number is added in. */
    public String countryCode;
    /**
     * True: a successful send opens verification through the host. False: a successful send only
     * navigates back.
     */
    public boolean goToOtp;

    /**
     * Keeps goToOtp in the fragment's arguments rather than a field, so the framework restores it
     * when the fragment is recreated.
     */
    public static AddNumberFragment newInstance(boolean goToOtp) {
        AddNumberFragment fragment = new AddNumberFragment();
        Bundle args = new Bundle();
        args.putBoolean(GO_TO_OTP, goToOtp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An activity that lacks AddNumberHost fails here at attach time, not later when back,
        // verification or navigateBack is reached.
        if (context instanceof AddNumberHost) {
            host = (AddNumberHost) context;
        } else {
            throw new IllegalStateException("Host must implement AddNumberHost");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_number, container, false);
        // With no arguments this is false, so a fragment built without newInstance goes back after
        // a successful send.
        goToOtp = getArguments() != null && getArguments().getBoolean(GO_TO_OTP);
        // Read once per view creation; the same value is shown beside the field and sent with the
        // number, so the two always match.
        countryCode = AppPreferences.getInstance().getDefaultCountryCode();
        ((TextView) view.findViewById(R.id.tv_toolbar_title)).setText(R.string.add_new_number);
        ((TextView) view.findViewById(R.id.tv_country_code)).setText(countryCode);
        AppCompatImageView flag = view.findViewById(R.id.iv_flag);
        ImageLoader.with(flag).load(AmountUtils.getFlagUrl(AppPreferences.getInstance().getHomeImageUrl(),
                AppPreferences.getInstance().getCountryKey())).into(flag);
        tvMobileNoError = view.findViewById(R.id.tv_mobile_no_error);
        etMobileNumber = view.findViewById(R.id.et_mobile_number);
        etMobileNumber.setOnEditorActionListener(new AddNumberEditorActionListener(this));
        AmountUtils.configureKeyboard(etMobileNumber);
        // onViewCreated runs right after onCreateView returns, so viewModel is assigned before any
        // tap can reach this listener.
        view.findViewById(R.id.btn_continue).setOnClickListener(v -> {
            hideKeyboard();
            // Trimming makes whitespace-only input count as empty; for example "   " becomes ""
            // and gets the EMPTY_DATA error instead of the pattern check.
            viewModel.submitMobileNumber(countryCode, etMobileNumber.getText().toString().trim());
        });
        view.findViewById(R.id.nib_back).setOnClickListener(v -> host.navigateBack());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model and its saved request outlive a configuration
        // change of the view.
        viewModel = new ViewModelProvider(this).get(AddNumberViewModel.class);
        viewModel.mobileNumberError.observe(getViewLifecycleOwner(), event -> {
            if (!event.isAlreadyHandled()) {
                tvMobileNoError.setVisibility(View.VISIBLE);
                // EMPTY_DATA asks for a number; any other error, which from the view model is
                // INCORRECT_LENGTH after a pattern mismatch, asks for a valid one.
                tvMobileNoError.setText(event.getData() == ValidationError.EMPTY_DATA ? R.string.enter_mobile_number : R.string.enter_valid_mobile_number);
            }
        });
        viewModel.otpSent.observe(getViewLifecycleOwner(), event -> {
            if (event.isAlreadyHandled()) {
                return;
            }
            // Any fresh response hides the earlier validation error, whether the send worked or
            // not.
            tvMobileNoError.setVisibility(View.GONE);
            // A failure keeps the user on this screen with the server's message, so they can edit
            // and submit again.
            if (!event.peekContent().isSuccessful()) {
                showMessage(event.getData().getFailureResponse().getMessage());
            } else if (goToOtp) {
                // Passes the request the view model stored just before sending, so verification
                // uses the same number and country as the code.
                host.openOtpVerification(viewModel.request, event.getData().getData());
            } else {
                host.navigateBack();
            }
        });
    }

    /** The activity the add-number screen opens the code's verification through. */
    public interface AddNumberHost extends FragmentHost {
        /** Opens the verification of the code sent for the number of the request. */
        void openOtpVerification(OTPRequestModel request, OtpResponseData sent);
    }
}
