/*
 * Shows a bottom sheet dialog where the user completes a delivery address: building name, flat
 * number, block number and one of four tags (home, office, hotel, other). onCreate reads the
 * address text, a location-valid flag and an optional saved address from the fragment arguments.
 * onViewCreated prefills the fields and tag from that saved address, then sets hints, helper texts
 * and length limits from the activity-scoped PickupViewModel. updateContinueState decides whether
 * continue is enabled and records the chosen tag in addressType. The continue click passes that
 * tag and the field texts to the listener's save call; change-location and dismiss reach a
 * fragment held by the listener, so the listener must be a LocationFragmentListener for those
 * casts to work.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.db.entity.Address;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;

import app.base.shared.common.core.support.AddressObserver;
import app.shared.AppComponent;
import app.shared.AppPreferences;
import app.shared.AppResources;
import lib.app.common.shared.support.util.BaseBottomSheet;
import app.base.shared.common.core.support.BlockNoWatcher;
import app.base.shared.common.core.support.BuildingNameWatcher;
import app.shared.BundleUtils;
import app.base.shared.common.core.support.DialogShowListener;
import app.base.shared.common.core.support.FlatNoWatcher;
import app.base.shared.common.core.support.InputFilterHelper;
import app.base.shared.common.core.support.LocationFragmentListener;
import app.base.shared.common.core.support.MessageObserver;
import app.shared.NetworkUtils;
import app.shared.PickupViewModel;
import app.shared.StringUtils;

public class LocationAddressBottomSheet extends BaseBottomSheet {
    public static final int DEFAULT_STYLE = 0;
    /**
     * Argument keys read in onCreate: the address text is stored under the first, the parcelable
     * saved address under the second.
     */
    private static final String BUNDLE_ARG_CURRENT_ADDRESS = "current_address";
    private static final String BUNDLE_ARG_SELECTED_ADDRESS = "selected_address";
    /**
     * Shown in tvAddress; when it is empty, onViewCreated dismisses the sheet.
     */
    public String currentAddress;
    /**
     * Read from the "isLocValid" argument only when the current-address key is present, so without
     * that key it stays false and continue can never be enabled.
     */
    public boolean isLocationValid;
    /**
     * Saved address used to prefill the fields and the tag; null when no such argument was passed.
     */
    public Address selectedAddress;
    /**
     * Written by updateContinueState and read by the continue click; when every tag is deselected
     * it keeps its last value, but continue is disabled in that state.
     */
    public String addressType;
    @BindView(R.id.et_building_name)
    public AppCompatEditText etBuildingName;
    @BindView(R.id.tv_helper_building_name)
    public AppCompatTextView tvHelperBuildingName;
    @BindView(R.id.tv_complete_addrss_label)
    public AppCompatTextView tvCompleteAddrssLabel;
    @BindView(R.id.tv_address)
    public AppCompatTextView tvAddress;
    @BindView(R.id.neu_button_change_location)
    public NeumorphButton tvChangeLocation;
    @BindView(R.id.et_flat_no)
    public AppCompatEditText etFlatNo;
    @BindView(R.id.tv_helper_flat)
    public AppCompatTextView tvHelperFlat;
    @BindView(R.id.tv_tag_label)
    public AppCompatTextView tvTagLabel;
    @BindView(R.id.tag_scroll_view)
    public HorizontalScrollView tagScrollView;
    @BindView(R.id.btn_continue)
    public NeumorphButton btnContinue;
    @BindView(R.id.iv_tick_home)
    public ImageView ivTickHome;
    @BindView(R.id.ll_home)
    public LinearLayout llHome;
    @BindView(R.id.iv_tick_office)
    public ImageView ivTickOffice;
    @BindView(R.id.ll_office)
    public LinearLayout llOffice;
    @BindView(R.id.iv_tick_hotel)
    public ImageView ivTickHotel;
    @BindView(R.id.ll_hotel)
    public LinearLayout llHotel;
    @BindView(R.id.iv_tick_other)
    public ImageView ivTickOther;
    @BindView(R.id.ll_other)
    public LinearLayout llOther;
    @BindView(R.id.tv_home)
    public AppCompatTextView tvHome;
    @BindView(R.id.tv_office)
    public AppCompatTextView tvOffice;
    @BindView(R.id.tv_hotel)
    public AppCompatTextView tvHotel;
    @BindView(R.id.tv_other)
    public AppCompatTextView tvOther;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScroll;
    @BindView(R.id.et_block_no)
    public AppCompatEditText etBlockNo;
    @BindView(R.id.tv_helper_block_no)
    public AppCompatTextView tvHelperBlockNo;
    /**
     * Obtained in onViewCreated only when currentAddress is non-empty; otherwise it stays null.
     */
    public PickupViewModel viewModel;
    /**
     * Every use casts this to LocationFragmentListener, and each use is guarded by a null check.
     */
    public LocationAddressListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because a DialogFragment applies it when it builds its
        // dialog, which happens after onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL,
                R.style.BottomSheetDialogWithAdjustSize);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // The location-valid flag is read only together with the address text; if it is absent, it
        // defaults to false.
        if (getArguments() != null && getArguments().containsKey(BUNDLE_ARG_CURRENT_ADDRESS)) {
            currentAddress = getArguments().getString(BUNDLE_ARG_CURRENT_ADDRESS);
            isLocationValid = getArguments().getBoolean("isLocValid", false);
        }

        if (getArguments() != null && getArguments().containsKey(BUNDLE_ARG_SELECTED_ADDRESS)) {
            selectedAddress = getArguments().getParcelable(BUNDLE_ARG_SELECTED_ADDRESS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound right after inflation so the bound fields exist before onViewCreated
        // reads them.
        View view = inflater.inflate(R.layout.bottomsheet_delivery, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restores the host fragment's resize input mode once the sheet closes.
        if (listener != null) {
            ((LocationFragmentListener) listener).fragment.setSoftInputAdjustResize();
        }
    }

    @OnClick({R.id.neu_button_change_location, R.id.ll_home, R.id.ll_office, R.id.ll_hotel, R.id.ll_other, R.id.btn_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.neu_button_change_location:
                if (listener != null) {
                    ((LocationFragmentListener) listener).fragment.onChangeLocationClicked();
                }
                // The sheet closes after the host is told to change location, and it also closes
                // when there is no listener.
                dismiss();
                break;
            case R.id.ll_home:
                selectOption(llHome, ivTickHome, tvHome);
                break;
            case R.id.ll_office:
                selectOption(llOffice, ivTickOffice, tvOffice);
                break;
            case R.id.ll_hotel:
                selectOption(llHotel, ivTickHotel, tvHotel);
                break;
            case R.id.ll_other:
                selectOption(llOther, ivTickOther, tvOther);
                break;
            case R.id.btn_continue:
                // With no network the save is skipped; if there is a listener, the host fragment
                // shows a no-internet message with a page key and the app language.
                if (!NetworkUtils.isNetworkAvailable()){
                    if (listener != null){
                        ((LocationFragmentListener) listener).fragment.
                                showMessage(
                                        getString(R.string.txt_no_internet),
                                        "DeliveryPage",
                                        AppPreferences.getInstance().getAppLanguage()
                                );
                    }
                    break;
                }
                if (listener != null) {
                    String buildingName = BundleUtils.getText(etBuildingName);
                    String flatNo = BundleUtils.getText(etFlatNo);
                    // Holds the tag chosen by the last updateContinueState call.
                    String addressType = this.addressType;
                    String blockNo = BundleUtils.getText(etBlockNo);
                    ((LocationFragmentListener) listener).saveDeliveryAddresss(buildingName, flatNo, addressType, blockNo);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setCancelable(true);
        etBuildingName.requestFocus();
        etBuildingName.setFocusable(true);
        etBuildingName.setCursorVisible(true);
        if (getDialog() != null) getDialog().setOnShowListener(DialogShowListener.INSTANCE);

        // Home is selected before prefilling, so a saved address with no tag, a HOME tag or an
        // unrecognised tag ends with Home selected. A later selectOption for another tag clears
        // Home, because selectOption deselects every row other than the chosen one.
        selectOption(llHome, ivTickHome, tvHome); // Set Home by default in case of first time
        etBuildingName.addTextChangedListener(new BuildingNameWatcher(this));
        etFlatNo.addTextChangedListener(new FlatNoWatcher(this));
        etBlockNo.addTextChangedListener(new BlockNoWatcher(this));
        // Each saved value is copied only when it is non-empty; otherwise the field is left blank.
        if (selectedAddress != null) {
            if (!StringUtils.isEmpty(selectedAddress.buildingName))
                etBuildingName.setText(selectedAddress.buildingName);
            if (!StringUtils.isEmpty(selectedAddress.flatNo))
                etFlatNo.setText(selectedAddress.flatNo);
            if (!StringUtils.isEmpty(selectedAddress.blockNumber))
                etBlockNo.setText(selectedAddress.blockNumber);
            if (selectedAddress.tag != null) {
                switch (selectedAddress.tag) {
                    case "OFFICE":
                        selectOption(llOffice, ivTickOffice, tvOffice);
                        break;
                    case "HOTEL":
                        selectOption(llHotel, ivTickHotel, tvHotel);
                        break;
                    case "OTHER":
                        selectOption(llOther, ivTickOther, tvOther);
                        break;
                }
            }


        }

        // Re-evaluated after prefilling, so a complete saved address can enable continue straight
        // away.
        updateContinueState();
        // An empty address text dismisses the sheet; viewModel then stays null, and the
        // block-number hint and helper below fall back to empty strings.
        if (!StringUtils.isEmpty(currentAddress)) {
            tvAddress.setText(currentAddress);
            // Scoped to the activity, so the sheet uses the PickupViewModel instance kept in the
            // activity's ViewModelStore instead of a fresh one.
            viewModel = new ViewModelProvider(getActivity(), AppComponent.getInstance().getViewModelFactory())
                    .get(PickupViewModel.class);
            // Address results and messages are observed with this fragment as the lifecycle owner.
            viewModel.addressLiveData.observeNew(this, new AddressObserver(this));
            viewModel.messageLiveData.observe(this, new MessageObserver(this));
            if (viewModel != null) {
                // The hint comes from the stored "BUILDING_NAME_TEXT_HINT" preference and falls
                // back to the building_hint string.
                etBuildingName.setHint(viewModel.repository.dataManager.preferences.sharedPreferences
                        .getString("BUILDING_NAME_TEXT_HINT", AppResources.getInstance().getString(R.string.building_hint)));
                showBuildingNameHelper();
            }
            // Limits depend on the language, compared ignoring case. For "En" the building name
            // allows 50 characters and the flat number 12; any other language gets 25 and 6.
            // setFilters replaces any filters set earlier.
            if (viewModel.getLanguage().equalsIgnoreCase("En")) {
                etBuildingName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                etFlatNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            } else {
                etBuildingName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                etFlatNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            }


        } else {
            dismiss();
        }
        // The block number gets the text filter plus a 300-character limit, whether or not the
        // address text was empty.
        etBlockNo.setFilters(new InputFilter[]{InputFilterHelper.TEXT_FILTER, new InputFilter.LengthFilter(300)});

        // Both texts fall back to an empty string when viewModel is null or the value it returns
        // is empty.
        etBlockNo.setHint(viewModel != null && !StringUtils.isEmpty(viewModel.getBlockNoHint()) ? viewModel.getBlockNoHint() : "");
        tvHelperBlockNo.setText(viewModel != null && !StringUtils.isEmpty(viewModel.getBlockNoHelperText()) ? viewModel.getBlockNoHelperText() : "");
    }


    /**
     * A non-empty error is shown on the helper in the error colour. An empty error restores the
     * preference helper text, but only when viewModel exists.
     */
    public final void validateBuildingName(String error) {
        if (!StringUtils.isEmpty(error)) {
            this.tvHelperBuildingName.setError(error);

            tvHelperBuildingName.setTextColor(getActivity().getColor(R.color.c_mobile_no_error));
        } else {
            if (viewModel != null) {
                showBuildingNameHelper();
            }
        }
    }

    /**
     * Reads "BUILDING_NAME_HELPER_TEXT" with example_building_name as the default and uses the
     * neutral colour; viewModel must be non-null.
     */
    public final void showBuildingNameHelper() {
        tvHelperBuildingName.setText(viewModel.repository.dataManager.preferences.sharedPreferences
                .getString("BUILDING_NAME_HELPER_TEXT", AppResources.getInstance().getString(R.string.example_building_name)));
        tvHelperBuildingName.setTextColor(getActivity().getColor(R.color.c_history_des));
    }

    /**
     * Enabled means white text on a c_edit_cursor background with a red dark shadow; disabled
     * swaps to c_edit_cursor text on c_back_button with the OTP-button shadow.
     */
    public final void setContinueEnabled(boolean isEnable) {
        if (isEnable) {
            btnContinue.setEnabled(true);
            btnContinue.setTextColor(AppResources.getInstance().getColor(R.color.white));
            btnContinue.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
            btnContinue.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_red_shadow));
        } else {
            btnContinue.setEnabled(false);
            btnContinue.setTextColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
            btnContinue.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_back_button));
            btnContinue.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_send_otp_button_shadow));
        }
    }

    /**
     * Same pattern as validateBuildingName, but an empty error always restores the fixed
     * example_flat_number helper, with no viewModel needed.
     */
    public final void validateFlatNo(String error) {
        if (!StringUtils.isEmpty(error)) {
            this.tvHelperFlat.setError(error);

            tvHelperFlat.setTextColor(getActivity().getColor(R.color.c_mobile_no_error));
        } else {
            this.tvHelperFlat.setText(getString(R.string.example_flat_number));
            tvHelperFlat.setTextColor(getActivity().getColor(R.color.c_history_des));
        }
    }

    /**
     * Clears the selected state of the row and its label and hides the tick; the label comes
     * before the tick here, the reverse of selectOption.
     */
    public final void deselectOption(LinearLayout ll, TextView tv, ImageView iv) {
        ll.setSelected(false);
        tv.setSelected(false);
        iv.setVisibility(View.GONE);
    }

    /**
     * Deselects the three other rows, then toggles the chosen one, so a tap on an already selected
     * row leaves no tag and disables continue. Example: with Home selected, tapping Office clears
     * Home and selects Office with its tick shown; tapping Office again clears it.
     */
    public final void selectOption(LinearLayout selected, ImageView iv, TextView textView) {
        if (llHome != selected) deselectOption(llHome, tvHome, ivTickHome);
        if (llHotel != selected) deselectOption(llHotel, tvHotel, ivTickHotel);
        if (llOffice != selected) deselectOption(llOffice, tvOffice, ivTickOffice);
        if (llOther != selected) deselectOption(llOther, tvOther, ivTickOther);

        if (!selected.isSelected()) {
            selected.setSelected(true);
            iv.setVisibility(View.VISIBLE);
            textView.setSelected(true);
        } else {
            selected.setSelected(false);
            textView.setSelected(false);
            iv.setVisibility(View.GONE);
        }

        updateContinueState();
    }

    // Enables continue only when the location is valid, the address, building name and flat number
    // are filled and a tag is selected; also stores the selected tag for the save request
    public final synchronized void updateContinueState() {
        // Returns early while the view does not exist yet or after it is gone, because the checks
        // below read bound views.
        if (!isAdded() || getView() == null || btnContinue == null) return;
        boolean isAddressSelected = isLocationValid
                && !StringUtils.isEmpty(tvAddress.getText().toString().trim())
                && !StringUtils.isEmpty(etBuildingName.getText().toString().trim())
                && !StringUtils.isEmpty(etFlatNo.getText().toString().trim())
                && (llHome.isSelected() || llOther.isSelected() || llOffice.isSelected() || llHotel.isSelected());
        if (isAddressSelected) {
            setContinueEnabled(true);
        } else {
            setContinueEnabled(false);
        }

        // The order only matters if several rows were selected at once; selectOption leaves at
        // most one row selected.
        if (llHome.isSelected()) {
            addressType = "HOME";
        } else if (llOffice.isSelected()) {
            addressType = "OFFICE";
        } else if (llHotel.isSelected()) {
            addressType = "HOTEL";
        } else if (llOther.isSelected()) {
            addressType = "OTHER";
        }


    }

    /**
     * Has no members; the listener field must also be a LocationFragmentListener, because every
     * use casts it to that type.
     */
    public interface LocationAddressListener {

    }
}
