/*
 * Runs the carhop pickup screen, where the user picks a store by scanning a QR code, typing a
 * store code, choosing a city and then a store from two autocomplete fields, or asking for stores
 * near the current location. viewState records the layout on screen: 1 is the picker with banners,
 * 2 the camera scanner, 3 the picker reached by tapping the code field, and 4 the picker reached
 * from the scanner or a scanned code. Every entry path ends in selectedStore, and submitPickup
 * turns that store plus the vehicle-location text into an order through PickupViewModel, asking
 * before the cart is cleared when the store's menu differs. pendingAction records which
 * network-dependent step onRetry replays. The attaching activity must implement ILocationFragment,
 * which onAttach enforces.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.qrcodereader.QRCodeReaderView;
import com.google.android.material.snackbar.Snackbar;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.shared.AmountUtils;
import app.shared.ApiRepository;
import app.shared.AppComponent;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.AppPreferences;
import app.shared.AppResources;
import app.shared.BannerAdapter;
import app.shared.BannerObserver;
import app.shared.BundleUtils;
import app.shared.CountryChangeCallback;
import app.shared.CarhopOrderObserver;
import app.shared.DelayedAction;
import app.shared.DeliveryTextWatcher;
import app.shared.FragmentHost;
import app.shared.GuestLoginListener;
import app.shared.ImageLoader;
import app.shared.LayoutListener;
import app.shared.LocationHelper;
import app.shared.LocationListener;
import app.shared.LocationTracker;
import app.shared.core.support.common.util.NearbyStoresObserver;
import app.shared.NetworkUtils;
import app.shared.OrderObserver;
import app.shared.PermissionRequester;
import app.shared.PickupObserver;
import app.shared.ErrorObserver;
import app.shared.PickupViewModel;
import app.shared.CarhopStoreViewModel;
import app.shared.ViewModelRepositoryImpl;
import app.shared.QrScannerViewModel;
import app.shared.ScanCallback;
import app.shared.StoreListObserver;
import app.shared.StoreObserver;
import app.shared.ManualStoreWatcher;
import app.shared.StringUtils;
import app.shared.TouchListener;
import app.shared.ViewModelFactoryImpl;
import app.shared.WaitTimeObserver;
import androidx.lifecycle.ViewModelProvider;
import app.shared.ViewModelRepository;
import app.shared.ViewObserver;

public class CarhopFragment extends LocationBaseFragment
        implements PickupStoreAdapter.StoreListener, LocationListener, AppDialogs.DialogActionListener,
        LocationHelper.LocationResultListener, ScanCallback, QRCodeReaderView.ScanListener,
        KFCAutoCompleteView.AutoCompleteListener, GuestLoginListener {

    /**
     * Zero threshold shared by the keyboard-height check in showQrScanner and the cart-size check
     * that feeds the change-country sheet.
     */
    public static final int DEFAULT_CODE = 0;
    @BindView(R.id.btn_pickup_proceed)
    public NeumorphButton btnPickupProceed;
    @BindView(R.id.btn_use_my_current_location)
    public AppCompatTextView btnUseMyCurrentLocation;
    @BindView(R.id.cl_manual_container)
    public ConstraintLayout clManualContainer;
    @BindView(R.id.cl_pickup_container)
    public ConstraintLayout clPickupContainer;
    @BindView(R.id.cl_pickup_scroll_container)
    public ConstraintLayout clPickupScrollContainer;
    @BindView(R.id.cl_pickup_delivery_container)
    public ConstraintLayout cl_pickup_delivery_container;
    @BindView(R.id.et_city_auto)
    public KFCAutoCompleteView etCityAuto;
    @BindView(R.id.et_manual_store)
    public AppCompatEditText etManualStore;
    @BindView(R.id.et_store_auto)
    public KFCAutoCompleteView etStoreAuto;
    @BindView(R.id.frame_use_scan_qr)
    public FrameLayout frameUseScanQr;
    @BindView(R.id.iv_carhop)
    public AppCompatImageView ivCarhop;
    @BindView(R.id.iv_flag_icon)
    public AppCompatImageView ivFlag;
    @BindView(R.id.iv_manual_input_store)
    public AppCompatImageView ivManualInputStore;
    @BindView(R.id.iv_pickup)
    public AppCompatImageView ivPickup;
    @BindView(R.id.ll_drop_down)
    public ConstraintLayout llDropDown;
    @BindView(R.id.ll_manual_input_container)
    public LinearLayout llManualInputContainer;
    @BindView(R.id.ll_type_pickup)
    public ConstraintLayout llTypePickup;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScroll;
    @BindView(R.id.qr_code_view)
    public QRCodeReaderView qrCodeView;
    @BindView(R.id.rb_pickup_pickup)
    public AppCompatRadioButton rbPickupPickup;
    @BindView(R.id.rv_banner)
    public RecyclerView rvBanner;
    @BindView(R.id.rv_stores)
    public RecyclerView rvStores;
    @BindView(R.id.tv_delivery_instruction_title)
    public AppCompatTextView tvDeliveryInstructionTitle;
    @BindView(R.id.tv_delivery_instructions)
    public AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.tv_manual_store_label)
    public TextView tvManualStoreLabel;
    @BindView(R.id.tv_manual_submit)
    public AppCompatTextView tvManualSubmit;
    @BindView(R.id.tv_pickup_carhop_radio_subtitle)
    public AppCompatTextView tvPickupCarhopRadioSubtitle;
    @BindView(R.id.tv_pickup_carhop_radio_title)
    public AppCompatTextView tvPickupCarhopRadioTitle;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    public AppCompatTextView tvPickupDeliveryInstructionHelper;
    @BindView(R.id.tv_pickup_delivery_instruction_max_counter)
    public AppCompatTextView tvPickupDeliveryInstructionMaxCounter;
    @BindView(R.id.tv_pickup_pickup_radio_subtitle)
    public AppCompatTextView tvPickupPickupRadioSubtitle;
    @BindView(R.id.tv_pickup_pickup_radio_title)
    public AppCompatTextView tvPickupPickupRadioTitle;
    @BindView(R.id.tv_scan_qr)
    public AppCompatTextView tvScanQr;
    @BindView(R.id.tv_store_detail_title)
    public AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.tv_store_manually_label)
    public AppCompatTextView tvStoreManuallyLabel;
    @BindView(R.id.tv_store_pickup_subtitle)
    public AppCompatTextView tvStorePickupSubtitle;
    @BindView(R.id.tv_store_pickup_title)
    public AppCompatTextView tvStorePickupTitle;
    @BindView(R.id.v_city_anchor)
    public View vCityAnchor;
    @BindView(R.id.v_state_anchor)
    public View vStateAnchor;
    @BindView(R.id.view_store)
    public View viewStore;
    /**
     * Fragment-scoped model that holds the camera "don't ask again" flag read before every scanner
     * start; it also supplies the wait-time and error streams observed in onViewCreated.
     */
    public QrScannerViewModel qrScannerViewModel;
    public BannerAdapter bannerAdapter;
    public long lastClickTime = 0L;
    public Context appContext;
    /**
     * Created in onCreate rather than with the view, so it survives view recreation; its stores
     * list is handed whole to onStoreSelected when a row is tapped.
     */
    public PickupStoreAdapter storeAdapter;
    /**
     * submitPickup treats null the same as a non-empty cart, so a menu change still asks before
     * clearing; only an empty list skips the question.
     */
    public List<CartTable> cartItems;
    public boolean isForCheckout;
    public boolean isForCart;
    /**
     * Defaults to true, so without an "IsForScan" argument the screen opens in scanner state 2.
     */
    public boolean isForScan = true;
    public boolean isMenu;
    public boolean isAutoOpenDetail;
    public final View.OnTouchListener touchListener = new TouchListener(this);
    public PickupViewModel viewModel;
    /**
     * Set to "MANUAL" on each code submit and passed to the back, QR-selection and invalid-store
     * tracking calls.
     */
    public String selectedSource;
    /**
     * Set in onAttach and cleared in onDestroy; every host call assumes the fragment is attached.
     */
    public ILocationFragment host;
    public LocationHelper locationHelper;
    public CarhopStoreViewModel pizzaHutViewModel;
    public Snackbar snackbar;
    /**
     * Gate for requestUseLocation, which returns at once while this is false; each use-my-location
     * click sets it back to true.
     */
    public boolean shouldRequestLocation = true;
    // action to retry once the network is back: 19 submits the pickup, 21 reloads the QR view
    public int pendingAction = 0;
    /**
     * Created near the end of onViewCreated; onResume sets this fragment as its listener and
     * showQrScanner reads its keyboardHeight.
     */
    public LocationTracker locationTracker;
    public boolean isUseMyLocationClicked = false;
    public boolean isSelectionPending;
    /**
     * Non-null while the store-not-found sheet is open, which blocks a second sheet; its positive
     * action sets it back to null.
     */
    public Dialog dialog;
    public List<PickupLocation> cities;
    /**
     * Searched by findStoreByCode when a typed or scanned store code is submitted.
     */
    public List<PickupLocation> pickupLocations;
    public SavedAddress savedAddress;
    /**
     * The store the user picked by row, dropdown or code; clearStoreSelection and a city change
     * reset it to null, and submitPickup falls back to currentStore while it is null.
     */
    public Store selectedStore;

    /**
     * Holds 1, 2, 3 or 4 as described above; showStorePickerLayout picks banners or the code box
     * from it, and onLocationReceived ignores fixes while it is 2.
     */
    public int viewState;

    /**
     * Store of the address already chosen in CarhopStoreViewModel, read in onViewCreated; tracking
     * calls send a space or an empty string in its place when it is null.
     */
    public Store currentStore;

    /**
     * Handed to showQrError when a typed code matches no store.
     */
    public String lastQrValue;
    /**
     * Set only by a use-my-location click; showStoreNotFoundDialog shows nothing unless it is
     * true.
     */
    public boolean isLocationRequested;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_delivery_pickup;
    }

    @Override
    public String getOrderType() {
        return "CARHOP";
    }

    @Override
    public void onScanClosed() {
        String orderType = (currentStore != null) ? currentStore.getAddressSubType() : " ";
        String storeId = (currentStore != null) ? currentStore.getLocalizedName() : " ";
        viewModel.trackStoreBack(storeId, orderType, selectedSource);
    }

    @Override
    public void onScanStopped() {
    }

    @Override
    public void onNegative() {
        if (isUseMyLocationClicked) {
            viewModel.trackUseMyLocation("UseMyLocation", "Pickup(CarHop)");
        }
    }

    @Override
    public void onPositive() {
        openLocationSettings();
    }

    @Override
    public void onStoreMapClicked(Store store) {

    }

    @Override
    public void onScanError() {
        String orderType = (currentStore != null) ? currentStore.getAddressSubType() : " ";
        String storeId = (currentStore != null) ? currentStore.getLocalizedName() : " ";
        viewModel.trackQrStoreSelected(storeId, orderType, selectedSource);
        viewModel.trackPickupClick(null, "QR-code", "CARHOP");

    }


    @Override
    public void onStoreClicked(Store store, int position) {
        selectedStore = store;
        viewModel.onStoreSelected(storeAdapter.stores, position, "CARHOP");
    }

    @Override
    public void openStoreDetail(Intent intent, String eventName) {
        if (getView() != null && isAdded()) {
            hideProgress();
        }
        host.navigateBack();
        intent.putExtra("isAutoOpenDetail", isAutoOpenDetail);
        viewModel.navigationEvent.setValue(new Event<>(intent));
    }

    @Override
    public void onOrderTypeSelected(String orderType) {
        hideKeyboard();
        switch (orderType) {
            case "STORE":
                // enable pick up mode case
                host.showStorePickup(isForCheckout, isForCart, false, isMenu,
                        isAutoOpenDetail);
                break;
            case "DELIVERY":
                // Enable Delivery Mode
                host.showDelivery(isForCheckout, isForCart, isMenu, isAutoOpenDetail);
                break;
            case "DINEIN":
                //Enable Dine-In Mode
                host.showDineIn(isForCheckout, isForCart,
                        false, isMenu, isAutoOpenDetail);
                break;
            case "DRIVETHRU":
                //Enable drive thru mode
                host.showDriveThru(isForCheckout, isForCart, false);
                break;
        }
        host.removeFragment(CarhopFragment.class.getSimpleName());

    }

    /**
     * Both branches set the same 8dp margins on the code box and its label; isStore only chooses
     * 14sp text for the submit label and code field, or 11sp for the submit label alone.
     */
    public final void applyManualLayout(boolean isStore) {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams labelParams = (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();

        if (isStore) {

            params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            labelParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            labelParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            // pxToSp turns the pixel dimension back into sp because setTextSize(float) reads its
            // argument as sp.
            tvManualSubmit.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), appContext));
            etManualStore.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), appContext));
        } else {

            params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            labelParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            labelParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvManualSubmit.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), appContext));
        }

        // The edited params are assigned back so the new margins take effect on the next layout
        // pass.
        llManualInputContainer.setLayoutParams(params);
        tvManualStoreLabel.setLayoutParams(labelParams);

    }

    /**
     * Returns both autocomplete fields to their empty start: no store, no city or store text, and
     * no store suggestions.
     */
    public final void resetSelection() {
        selectedStore = null;


        clearStoreSelection();
        etCityAuto.clearText();
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);

        // A null list shows the viewStore cover, whose tap tells the user to pick a city first.
        updateStoreEmptyView(null);
    }


    @Override
    public void onLocationPermissionDenied(boolean isPermanent) {
        if (qrScannerViewModel.getDontAskAgainCamera()) {
            Intent intent = new Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 102);
        } else if (isPermanent) {
            StringUtils.showCameraRationale(getActivity());
        } else {
            StringUtils.requestCameraPermission(getActivity(), this);
        }
    }


    /**
     * Changes only the colours, never the enabled state: the active red style needs the store
     * detail list visible and trimmed vehicle-location text. Example: a store shown with "  "
     * typed gives the inactive colours.
     */
    public final void updateProceedButton() {
        if (rvStores.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(tvDeliveryInstructions.getText().toString().trim())) {
            btnPickupProceed.setTextColor(AppResources.getInstance().getColor(R.color.white));
            btnPickupProceed.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
            btnPickupProceed.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_red_shadow));
        } else {
            btnPickupProceed.setTextColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
            btnPickupProceed.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_back_button));
            btnPickupProceed.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_send_otp_button_shadow));
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        if (getView() != null && location != null && viewState != 2) {
            locationHelper.stopLocationUpdates();
            showProgress();
            viewModel.getNearbyStores(location.getLatitude(), location.getLongitude())
                    .observe(getViewLifecycleOwner(), new NearbyStoresObserver(this, location));
        }

    }

    /**
     * Clears the old store first, so a store from another city cannot stay selected; the city's
     * stores pass through filterStores before they feed the store field and the empty cover.
     */
    public final void loadStoresForCity(PickupLocation selectedCity) {

        etStoreAuto.clearText();
        clearStoreSelection();
        List<Store> stores = viewModel.filterStores(selectedCity.getStores());
        etStoreAuto.setAutoCompleteList(new ArrayList<>(stores));
        updateStoreEmptyView(stores);
        viewModel.onCitySelected();

    }

    /**
     * Validates the chosen store and vehicle text, stamps the store as PICKUP/CARHOP and starts
     * the order, asking first when the store's menu differs from the current one and the cart may
     * hold items.
     */
    public final void submitPickup() {
        // The selection is recorded as MANUAL before any check, with currentStore standing in when
        // nothing was picked.
        viewModel.updateSelection(savedAddress, (selectedStore == null) ? currentStore : selectedStore, "MANUAL", "CARHOP");
        // Set before the network check, so the snackbar's retry lands back here.
        pendingAction = 19;
        if (NetworkUtils.isNetworkAvailable()) {
            // This check is untrimmed, so text of only spaces passes here and is caught by the
            // trimmed check below.
            if (this.selectedStore != null && tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null
                    && !StringUtils.isEmpty(this.tvDeliveryInstructions.getText().toString())) {

                boolean hasInstructions = false;
                // Example: "   " passes the outer test but trims to length 0, so hasInstructions
                // and isValid stay false and the else branch scrolls down and shows the pending
                // message.
                if (this.tvDeliveryInstructions != null && this.tvDeliveryInstructions.getText() != null &&
                        this.tvDeliveryInstructions.getText().toString().trim().length() > 0) {
                    String text = this.tvDeliveryInstructions.getText().toString();
                    this.selectedStore.setDeliveryInstructions(text);
                    hasInstructions = true;
                }
                boolean isValid = false;
                if (hasInstructions) {
                    this.selectedStore.setAddressType("PICKUP");
                    this.selectedStore.setAddressSubType("CARHOP");
                    isValid = true;
                }

                if (isValid) {
                    this.selectedStore.setAddressType("PICKUP");
                    this.selectedStore.setAddressSubType("CARHOP");
                    // A mismatch in either the menu id or the temporary menu id counts as a menu
                    // change.
                    if (this.selectedStore.getMenuId() != this.viewModel.getMenuId() || this.selectedStore.getMenuTempId() != this.viewModel.getMenuTempId()) {
                        // Example: cartItems null or holding 2 rows shows the dialog; an empty
                        // list skips it and the cart is cleared silently below.
                        if (this.cartItems == null || this.cartItems.size() != 0) {
                            // The store has another menu: ask before the cart is cleared
                            AppDialogs.showChangeCountryConfirmationWithDismiss(this.getActivity(), this.viewModel.getDialogTitle(),
                                    this.viewModel.getDialogMessage(),
                                    this.viewModel.getDialogPositiveText(), this.viewModel.getDialogNegativeText(),
                                    true, new AppDialogs.DialogActionListener() {
                                        @Override
                                        public void onPositive() {
                                            // Repeats the direct path below in the same order:
                                            // clear the cart, tell the host the menu changed,
                                            // reset analytics, then save the order type and start
                                            // the order.
                                            showProgress();
                                            if (isAutoOpenDetail) {
                                                host.resetAutoOpenDetail();
                                            }
                                            viewModel.clearCart();
                                            host.onMenuChanged();
                                            viewModel.analytics.resetAnalytics();
                                            // The order type is saved as "CURBSIDE" while the
                                            // store's subtype stays "CARHOP".
                                            viewModel.saveOrderType("CURBSIDE", selectedStore);
                                            viewModel.startOrder(selectedStore, 1, "");
                                        }

                                        @Override
                                        public void onNegative() {
                                        }
                                    });
                            // Stops here so the order starts only from the dialog's positive
                            // action; the negative action leaves the screen as it was.
                            return;
                        }
                    }
                    showProgress();
                    // If switching stores after login
                    if (this.selectedStore.getMenuId() != this.viewModel.getMenuId() || this.selectedStore.getMenuTempId() != this.viewModel.getMenuTempId()) {
                        if (isAutoOpenDetail) {
                            host.resetAutoOpenDetail();
                        }
                        // Reached on a menu change only when the cart list is empty, so nothing is
                        // lost without asking.
                        this.viewModel.clearCart();
                        host.onMenuChanged();
                    }
                    this.viewModel.saveOrderType("CURBSIDE", this.selectedStore);
                    this.viewModel.startOrder(this.selectedStore, 1, "");
                } else {
                    // Scrolls to the bottom so the vehicle-location field is on screen beside the
                    // message.
                    nestedScroll.fullScroll(View.FOCUS_DOWN);
                    showMessage(viewModel.getPendingMessage().toString(), "CurbsidePage",
                            AppContainer.getInstance().preferences.getSupportNumber());
                }

            } else {
                // Shown when no store is chosen or the vehicle-location text is empty.
                showMessage(getString(R.string.vehicle_location_error_msg), "Curbside", AppPreferences.getInstance().getSupportNumber());
            }
        } else {
            // No network: the snackbar takes this fragment as its listener, so onRetry can replay
            // submitPickup through pendingAction 19.
            snackbar = AmountUtils.showSnackbar(getActivity(), clPickupContainer,
                    getString(R.string.no_network_error_msg), "Curbside", this);
        }

    }

    /**
     * Hides the store detail list and its title and disables proceed; updateProceedButton then
     * shows the inactive colours because the list is no longer visible.
     */
    public final void clearStoreSelection() {
        selectedStore = null;

        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);

        btnPickupProceed.setEnabled(false);
        updateProceedButton();
    }

    public final void focusManualInput() {


        // In scanner state 2 the field is not focusable, which is why a tap there first switches
        // to state 3 through showStorePickerLayout before this runs.
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);

        // Open keyboard after focus settles
        etManualStore.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 200);
    }

    public final void showStoreNotFoundDialog() {
        // Shows at most one sheet at a time, and only after the user asked for their location.
        if (!(this.dialog == null) || !isLocationRequested)
            return;
        viewModel.trackPickupClick(currentStore, "UseMyLocation", "CARHOP");
        this.dialog = AppDialogs.showCommonBottomSheet(this.getActivity(), this.getString(R.string.oops),
                this.getString(R.string.error_pick_up_no_store_found), this.getString(R.string.dismiss),
                "", new AppDialogs.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        // Dismissing frees the slot for a later sheet and clears the city text so
                        // the user can pick a city by hand.
                        dialog = null;
                        if (etCityAuto != null) {
                            etCityAuto.clearText();
                        }
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    /**
     * Leaves scanner mode: stops and hides the camera, shows the picker sections, and makes the
     * code field focusable again. Callers set viewState to 1, 3 or 4 first.
     */
    public final void showStorePickerLayout() {
        hideKeyboard();
        qrCodeView.setVisibility(View.GONE);

        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);
        tvDeliveryInstructionTitle.setVisibility(View.VISIBLE);
        cl_pickup_delivery_container.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);
        tvStorePickupSubtitle.setVisibility(View.VISIBLE);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);
        etManualStore.setFocusableInTouchMode(true);
        qrCodeView.stop();
        // State 1 shows banners in place of the code box; states 3 and 4 show the code box, and
        // only 3 also focuses it.
        if (viewState == 1) {

            clManualContainer.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
        } else if (viewState == 3) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
            focusManualInput();
        } else if (viewState == 4) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
        }

        // Height 0 here against WRAP_CONTENT in showManualEntry; the two layouts switch the scroll
        // view between these values.
        ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        layoutParams.height = 0;
        nestedScroll.setLayoutParams(layoutParams);
        applyManualLayout(true);
        etCityAuto.reset();
        etStoreAuto.reset();
    }

    /**
     * The parameter shadows the field and is copied into it first. A store is shown as a one-item
     * list at index 0, so the detail list holds only that store; null hides the list and disables
     * proceed.
     */
    public final void selectStore(Store selectedStore) {
        this.selectedStore = selectedStore;
        AmountUtils.hideKeyboard(getActivity());
        if (selectedStore != null) {
            // Old stores in the view model are cleared before the single store is submitted.
            viewModel.clearStores();
            ArrayList<Store> storeList = new ArrayList<>();
            storeList.clear();
            storeList.add(selectedStore);
            viewModel.onStoreSelected(storeList, 0, "CARHOP");
            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);

            btnPickupProceed.setEnabled(true);
            updateProceedButton();
        } else {
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);


            btnPickupProceed.setEnabled(false);
            updateProceedButton();
        }

    }

    /**
     * Sets pendingAction before checking the network, so the snackbar's retry returns here. The
     * no-argument Handler uses the calling thread's looper and runs the delayed action after 300
     * ms.
     */
    public final void checkNetworkForQr() {
        pendingAction = 21;
        if (NetworkUtils.isNetworkAvailable()) {
            Handler handler = new Handler();
            handler.postDelayed(new DelayedAction(this), 300);
        } else {
            snackbar = AmountUtils.showSnackbar(getActivity(), clPickupContainer,
                    getString(R.string.no_network_error_msg), "Curbside", this);
        }
    }

    /**
     * Builds the scanner layout: camera on, picker sections hidden, code field empty but not
     * focusable, submit label set to "select from list", store selection cleared, and the camera
     * started with the current "don't ask again" flag.
     */
    public final void showManualEntry() {
        clPickupContainer.setBackgroundColor(appContext.getColor(R.color.c_location_bg));
        // Show camera
        qrCodeView.setVisibility(View.VISIBLE);

        rvBanner.setVisibility(View.GONE);

        // Hide unrelated views
        tvStorePickupTitle.setVisibility(View.GONE);
        etStoreAuto.clearText();
        etCityAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);

        updateStoreEmptyView(null);

        llDropDown.setVisibility(View.GONE);
        tvStorePickupSubtitle.setVisibility(View.GONE);
        tvDeliveryInstructionTitle.setVisibility(View.GONE);
        cl_pickup_delivery_container.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);

        // Enable manual input section
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        // Not focusable, so a tap goes to onViewClicked, which moves state 2 to the picker before
        // focusing the field.
        etManualStore.setFocusable(false);

        tvManualSubmit.setVisibility(View.VISIBLE);
        // onViewClicked compares the label to this string to choose between opening the picker and
        // resetting the code field.
        tvManualSubmit.setText(getString(R.string.select_from_list));

        clManualContainer.setVisibility(View.VISIBLE);

        // Reset selected store
        clearStoreSelection();

        qrCodeView.scanListener = this;
        qrCodeView.mode = 1;
        qrCodeView.start(getActivity(), qrScannerViewModel.getDontAskAgainCamera());


        // Update layout
        ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        // Lets the scroll view wrap the camera view instead of the 0 height used by the picker
        // layout.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(layoutParams);

        qrCodeView.init(getActivity());
        applyManualLayout(false);

    }

    /**
     * Hides the keyboard and builds the scanner layout after a delay: 50 ms when the tracker
     * reports an open keyboard, 300 ms otherwise, with that path checking that the activity and
     * view still exist.
     */
    public final void showQrScanner() {
        AmountUtils.hideKeyboard(getActivity());
        // locationTracker is still null when this runs from onViewCreated on first creation, hence
        // the null check.
        if (locationTracker != null && locationTracker.keyboardHeight > DEFAULT_CODE) {
            new Handler().postDelayed(this::showManualEntry, 50);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && getView() != null) { // safety check
                        showManualEntry();
                    }
                }
            }, 300);

        }


    }

    /**
     * The cover shows for null or an empty list and hides once there is at least one store.
     * Example: a city with no stores left after filtering shows it.
     */
    public final void updateStoreEmptyView(List<Store> stores) {

        if (stores != null && stores.size() > 0) {
            viewStore.setVisibility(View.GONE);
        } else {
            viewStore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag becomes true whenever camera permission is not held, so the next scanner start and
     * the denied handler take the settings path.
     */
    public final void updateCameraPermission() {
        if (qrScannerViewModel != null) {
            qrScannerViewModel.setDontAskAgainCamera(!StringUtils.hasPermissions(getActivity(),
                    Arrays.asList("android.permission.CAMERA")));
        }
    }

    /**
     * A new LocationHelper is made for each request; the permission result comes back through this
     * fragment's listener methods.
     */
    public final void requestUseLocation() {
        if (!shouldRequestLocation) return;
        locationHelper = new LocationHelper(getActivity());
        StringUtils.requestLocationPermission(getActivity(), this);
    }

    @Override
    public void onRequestResult(int requestCode) {
        if (requestCode == 100) {
            if (locationHelper != null) {
                locationHelper.requestLastLocation(this::onLocationReceived);
            }
        } else if (requestCode == 101) {
            if (!getActivity().isFinishing() && StringUtils.hasCameraPermission(getActivity())) {
                qrCodeView.start(getActivity(), qrScannerViewModel.getDontAskAgainCamera());
            }
        }
    }

    @Override
    public void onRetry() {
        switch (pendingAction) {
            case 19:
                submitPickup();
                break;

            case 21:
                checkNetworkForQr();
                break;

        }
    }

    @Override
    public void onLocationPermissionResult(boolean isPermissionGranted, int currentSequenceCode) {
        if (currentSequenceCode == 100) {
            if (isPermissionGranted) {
                AppDialogs.showLocationPermissionDialog(getActivity(), new AppDialogs.DialogActionListener() {
                    @Override
                    public void onNegative() {
                        PermissionRequester.request(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"}, 100);
                    }

                    @Override
                    public void onPositive() {

                    }
                });
            } else {
                AppDialogs.showLocationSheet(getActivity(), this);
            }
        } else if (currentSequenceCode == 101) {


            onLocationPermissionDenied(isPermissionGranted);
        }
    }

    @Override
    public void launchIntentForResult(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            if (locationHelper != null) {
                locationHelper.requestLastLocation(this);
            }
        } else {
            hideProgress();
        }
        if (102 == requestCode) {
            updateCameraPermission();
        } else {
            qrCodeView.handleResult(requestCode, intent);
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
        if (context instanceof ILocationFragment) {
            host = (ILocationFragment) context;
        } else {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeAdapter = new PickupStoreAdapter(this, "Curbside");
        if (getArguments() != null) {
            if (getArguments().containsKey("isForCheckout")) {

                isForCheckout = getArguments().getBoolean("isForCheckout", false);
            }
            if (getArguments().containsKey("isForCart")) {
                isForCart = getArguments().getBoolean("isForCart", false);
            }
            if (getArguments().containsKey("isForPickStore")) {
                getArguments().getBoolean("isForPickStore", false);
            }
            if (getArguments().containsKey("IsForScan")) {
                isForScan = getArguments().getBoolean("IsForScan", false);
            }
            if (getArguments().containsKey("isMenu")) {
                isMenu = getArguments().getBoolean("isMenu", false);
            }
            if (getArguments().containsKey("isAutoOpenDetail")) {
                isAutoOpenDetail = getArguments().getBoolean("isAutoOpenDetail", false);
            }
            if (!isForCheckout && !isForCart && !isForScan && !isMenu) {
                boolean autoOpen = isAutoOpenDetail;
            }
        }
        bannerAdapter = new BannerAdapter();
        cities = new ArrayList<>();


    }

    @Override
    public void onDestroy() {
        locationTracker = null;
        storeAdapter = null;
        bannerAdapter = null;
        currentStore = null;
        selectedStore = null;
        host = null;
        cartItems = null;
        cities = null;
        pickupLocations = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (qrCodeView != null) qrCodeView.release();

        if (etStoreAuto != null) etStoreAuto.release();
        if (etCityAuto != null) etCityAuto.release();
        if (locationTracker != null) locationTracker.close();
        if (locationHelper != null) {
            locationHelper.stopLocationUpdates();
        }
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (qrCodeView != null) {
            qrCodeView.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            StringUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        } else if (requestCode == 101) {
            updateCameraPermission();
            StringUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (qrCodeView.getVisibility() == View.VISIBLE && qrScannerViewModel != null)
            qrCodeView.start(this.getActivity(), qrScannerViewModel.getDontAskAgainCamera());
        locationTracker.listener = this;

    }

    @OnClick({R.id.btn_pickup_proceed, R.id.tv_manual_submit, R.id.btn_use_my_current_location,
            R.id.frame_use_my_location, R.id.ll_scan_qr, R.id.frame_use_scan_qr, R.id.iv_qr, R.id.tv_scan_qr,
            R.id.ll_use_my_location, R.id.iv_gps, R.id.ll_manual_input_container, R.id.et_manual_store,
            R.id.ll_change_country, R.id.nib_back, R.id.view_store
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_pickup_proceed:
                submitPickup();
                break;
            case R.id.nib_back:
                hideKeyboard();
                host.navigateBack();
                break;
            case R.id.iv_gps:
            case R.id.frame_use_my_location:
            case R.id.btn_use_my_current_location:
            case R.id.ll_use_my_location:
                // All three flags are set before the request, so the request is not gated and a
                // later empty result can show the store-not-found sheet.
                isUseMyLocationClicked = true;
                shouldRequestLocation = true;
                isLocationRequested = true;
                requestUseLocation();
                viewModel.updateSelection(savedAddress, currentStore, "UseMyLocation", "CARHOP");
                break;
            case R.id.frame_use_scan_qr:
            case R.id.iv_qr:
            case R.id.tv_scan_qr:
            case R.id.ll_scan_qr:
                // State 2 is set before the scanner opens so location fixes arriving meanwhile are
                // ignored.
                viewState = 2;
                showQrScanner();
                viewModel.analytics.logScanQr("Carhop", null,
                        "Click", 0, null);
                break;
            case R.id.et_manual_store:
            case R.id.ll_manual_input_container:
                // From the scanner, tapping the code field switches to picker state 3, whose
                // layout makes the field focusable; the submit label is hidden until a code is
                // entered.
                if (viewState == 2) {
                    viewState = 3;
                    showStorePickerLayout();
                    focusManualInput();
                    tvManualSubmit.setVisibility(View.GONE);

                } else {
                    focusManualInput();
                }
                break;
            case R.id.view_store:
                showMessage(getString(R.string.plz_select_city_from_dropdown), "PickUpPage",
                        AppContainer.getInstance().preferences.getSupportNumber());
                break;
            case R.id.ll_change_country:
                viewModel.trackEvent("ChangeCountryOnPickup", "ClickOnChangeCountry");
                // The sheet opens only once the app config has loaded; it is told whether the cart
                // holds items.
                if (AppContainer.getInstance().configLiveData.getValue() != null) {
                    AppDialogs.showChangeCountrySheet(getActivity(), getString(R.string.change_country),
                            getString(R.string.pickup_des_country_change),
                            getString(R.string.done),
                            AppContainer.getInstance().configLiveData.getValue().data.getCountrySpecificValidation(),
                            cartItems != null && cartItems.size() > DEFAULT_CODE, false,
                            false, false, new CountryChangeCallback(this));
                }
                break;

            case R.id.tv_manual_submit:
                selectedSource = "MANUAL";
                // A code is looked up only while the field is editable and non-blank; the field is
                // then locked and the label becomes "change" whatever the lookup finds.
                if (etManualStore.isEnabled() && !StringUtils.isEmpty(etManualStore.getText().toString().trim())) {
                    // Valid input → send to ViewModel

                    etManualStore.setEnabled(false);
                    tvManualSubmit.setText(R.string.change);
                    tvManualSubmit.setVisibility(View.VISIBLE);

                    // Returns the matching city and store as a pair, or null when no store in
                    // pickupLocations has that code.
                    Pair<PickupLocation, Store> result =
                            viewModel.findStoreByCode(BundleUtils.getText(etManualStore), pickupLocations);
                    if (result != null) {
                        // Only a store whose services report carhop as 1 is accepted; any other
                        // value shows the invalid-store view.
                        if (result.second.getServices() != null) {
                            if (result.second.getServices().getCarHop() == 1) {
                                // Valid store
                                etCityAuto.setText(result.first.getLocalizedName());

                                // loadStoresForCity clears the store text and selection, so
                                // selectStore and the store text must come after it.
                                loadStoresForCity(result.first);
                                selectStore(result.second);

                                rvStores.setVisibility(View.VISIBLE);
                                etStoreAuto.setText(result.second.getLocalizedName());
                                etStoreAuto.setAutoCompleteList(new ArrayList<>(viewModel.filterStores(result.first.getStores())));
                                updateStoreEmptyView(viewModel.filterStores(result.first.getStores()));
                                btnPickupProceed.setEnabled(true);
                                updateProceedButton();
                                viewModel.analytics.logScanQr("Carhop",
                                        "ValidStoreID", "EnterStoreID",
                                        result.second.getStoreId(), null);
                            } else {
                                viewModel.analytics.logScanQr("Carhop",
                                        "InValidStoreID", "EnterStoreID",
                                        0, null);
                                qrCodeView.showInvalidStore(result.second, getString(R.string.carhop));
                            }
                        }
                    } else {
                        // Invalid code → show error dialog
                        viewModel.analytics.logScanQr("Carhop",
                                "InValidStoreID", "EnterStoreID",
                                0, null);
                        qrCodeView.showQrError(lastQrValue);
                        // Invalid-store tracking uses the current store's subtype and name, or a
                        // space for each when none is selected.
                        String orderType = (currentStore != null) ? currentStore.getAddressSubType() : " ";
                        String storeId = (currentStore != null) ? currentStore.getLocalizedName() : " ";
                        viewModel.trackInvalidStore(storeId, orderType, selectedSource);
                    }
                } else {
                    // Reached with an empty field or a locked one. Example: after a valid code the
                    // label reads "change", so the next tap clears and unlocks the field for a new
                    // code.
                    if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                        // Only in scanner state 2 does "select from list" open the picker, as
                        // state 4.
                        if (viewState == 2) {
                            viewState = 4;
                            // No store selected → open store picker
                            showStorePickerLayout();
                            tvManualSubmit.setVisibility(View.GONE);
                        }


                    } else {
                        // Reset the input so a new store code can be entered
                        etManualStore.setText(null);
                        etManualStore.setEnabled(true);

                        focusManualInput();
                        tvManualSubmit.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ApiRepository repository = new ApiRepository(AppContainer.getInstance());
        ViewModelRepository pizzaHutRepository = new ViewModelRepository(repository);

        // Activity scope means this model, and the state it holds, is shared with other fragments
        // in the same activity.
        viewModel = new ViewModelProvider(getActivity(), pizzaHutRepository).get(PickupViewModel.class);

        viewModel.init(getActivity(), CarhopFragment.class.getSimpleName());

        ViewModelProvider.Factory factoryq = AppComponent.getInstance().getViewModelFactory();

        qrScannerViewModel = new ViewModelProvider(this, factoryq)
                .get(QrScannerViewModel.class);
        qrScannerViewModel.waitTime.observe(getViewLifecycleOwner(), new WaitTimeObserver(CarhopFragment.this));
        qrScannerViewModel.errors.observe(getViewLifecycleOwner(), new ErrorObserver(CarhopFragment.this));
        qrScannerViewModel.postWaitTime();
        qrScannerViewModel.postErrors();

        ViewModelRepositoryImpl productViewModel = new ViewModelRepositoryImpl(AppContainer.getInstance());

        pizzaHutViewModel = new ViewModelProvider(getActivity(), new ViewModelFactoryImpl(productViewModel)).get(CarhopStoreViewModel.class);
        if (pizzaHutViewModel.getSelectedAddress() != null) {
            // The already chosen address supplies currentStore, used as the fallback store and for
            // tracking.
            currentStore = pizzaHutViewModel.getSelectedAddress().getStore();
        }


        viewModel.pickupData.observe(getViewLifecycleOwner(), new StoreListObserver(this));
        viewModel.addressLiveData.observe(getViewLifecycleOwner(), new ViewObserver(this));
        viewModel.locationData.observe(getViewLifecycleOwner(), new StoreObserver(this));
        savedAddress = viewModel.getSavedAddress();

        viewModel.cartLiveData.observe(getViewLifecycleOwner(), new OrderObserver(this));
        viewModel.orderLiveData.observe(getViewLifecycleOwner(), new CarhopOrderObserver(this));
        viewModel.getBanners("PICKUP_BANNER_GROUP").observe(getViewLifecycleOwner(), new BannerObserver(this));


        // Vehicle-location text is capped at 20 characters when the language is "En" and at 10
        // otherwise.
        AmountUtils.setMaxLength(tvDeliveryInstructions, viewModel.getLanguage().equals("En") ? 20 : 10);
        AmountUtils.applyInputFilter(tvDeliveryInstructions);

        // Proceed starts enabled; its colours depend on rvStores' visibility at this moment, and
        // the list is hidden just below.
        btnPickupProceed.setEnabled(true);
        updateProceedButton();

        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));

        rvStores.setAdapter(storeAdapter);

        rvStores.setVisibility(View.GONE);

        BundleUtils.setTextRes(tvStorePickupTitle, R.string.store_pickup_title);
        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), LinearLayoutManager.HORIZONTAL, false));

        rvBanner.setAdapter(bannerAdapter);

        // The start layout follows isForScan: scanner state 2 or picker state 1 with banners.
        if (isForScan) {
            viewState = 2;
            showQrScanner();
        } else {
            viewState = 1;
            showStorePickerLayout();
        }

        int cityViewId = etCityAuto.getId();
        // Both fields report to onItemSelected and onItemCleared with their view id, which those
        // switches match against the R.id values.
        etCityAuto.listener = this;
        etCityAuto.viewId = cityViewId;
        int storeViewId = etStoreAuto.getId();
        etStoreAuto.listener = this;
        etStoreAuto.viewId = storeViewId;

        String flag = AmountUtils.getFlagUrl(AppContainer.getInstance().preferences.getHomeImageUrl(),
                AppContainer.getInstance().preferences.getCountryKey());
        ImageLoader.with(ivFlag.getContext()).load(flag).into(ivFlag);

        frameUseScanQr.setVisibility(viewModel.isQrEnabled() ? View.VISIBLE : View.GONE);
        tvDeliveryInstructionTitle.setText(getString(R.string.vehicle_location_details));

        tvDeliveryInstructions.addTextChangedListener(new DeliveryTextWatcher(this));
        etManualStore.addTextChangedListener(new ManualStoreWatcher(this));

        updateStoreEmptyView(null);
        tvDeliveryInstructions.setHint(viewModel.getInstructionHint());

        tvPickupDeliveryInstructionHelper.setText(viewModel.getInstructionHelper());
        // observe country changes
        AppContainer.getInstance().countryChangeLiveData.observe(getViewLifecycleOwner(), new PickupObserver(this));
        // Runs the delayed QR-view action once the network check passes; without a network the
        // snackbar's retry comes back here.
        checkNetworkForQr();

        AddressTypeConfig addressTypeConfig = null;
        // If several configs have type PICKUP, the last one in the list wins.
        for (AddressTypeConfig config : AppPreferences.getInstance().getAddressTypeConfigs()) {
            if (config.getType().equals("PICKUP")) {
                addressTypeConfig = config;
            }
        }

        if (addressTypeConfig != null) {
            for (AddressSubType addressSubType : addressTypeConfig.getSubType()) {
                switch (addressSubType.getType()) {
                    case "CARHOP":
                        // A disabled carhop subtype hides its option, while a disabled store
                        // subtype below stays visible but dimmed to 0.8 alpha and disabled, with
                        // the shared touch listener attached.
                        if (!addressSubType.isEnable()) {
                            tvPickupCarhopRadioSubtitle.setVisibility(View.GONE);
                            tvPickupCarhopRadioTitle.setVisibility(View.GONE);
                            ivCarhop.setVisibility(View.GONE);
                        }
                        break;

                    case "STORE":
                        if (!addressSubType.isEnable()) {
                            rbPickupPickup.setEnabled(false);
                            tvPickupPickupRadioSubtitle.setEnabled(false);
                            tvPickupPickupRadioTitle.setEnabled(false);
                            ivPickup.setEnabled(false);
                            ivPickup.setAlpha(0.8f);
                            rbPickupPickup.setAlpha(0.8f);
                            tvPickupPickupRadioTitle.setAlpha(0.8f);
                            ivPickup.setOnTouchListener(touchListener);
                            rbPickupPickup.setOnTouchListener(touchListener);
                            tvPickupPickupRadioTitle.setOnTouchListener(touchListener);
                            tvPickupPickupRadioSubtitle.setOnTouchListener(touchListener);
                        }
                        break;
                }
            }
        }

        // Created after the start layout above, so that earlier showQrScanner call sees a null
        // tracker and takes the 300 ms path.
        locationTracker = new LocationTracker(getActivity());
        clPickupContainer.post(new LayoutListener(this));
        // The saved mode is "CURBSIDE", the same value submitPickup saves as the order type.
        AppPreferences.getInstance().setCurrentMode("CURBSIDE");
        viewModel.trackScreenView();


    }


    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.i("CarhopFragment", "onKeyboardHeightChanged in pixels: " + height + " " + (orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape"));

        if (nestedScroll != null) {
            if (height > 0) {
                if (etManualStore.hasFocus()) return;
                clPickupScrollContainer.setPadding(0, 0, 0, height);

                nestedScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScroll.smoothScrollTo(0, (int) llDropDown.getY());
                    }
                }, 100);
            } else {

                clPickupScrollContainer.setPadding(0, 0, 0, AmountUtils.dpToPx(20));


                nestedScroll.smoothScrollTo(0, 0);
            }

        }
    }


    @Override
    public void onQrScannerClosed() {
        if (viewState == 2) {
            viewState = 4;
            showStorePickerLayout();
        }
    }

    @Override
    public void onItemSelected(Object item, int viewId) {
        switch (viewId) {
            case R.id.et_city_auto:
                if (item instanceof PickupLocation) {
                    PickupLocation city = (PickupLocation) item;
                    if (city != null) {

                        // loadStoresForCity also fills the store suggestions and the empty cover;
                        // the lines below set them again from the same filtered list.
                        loadStoresForCity(city);

                        // clear store selection
                        selectStore(null);

                        List<Store> stores =
                                viewModel.filterStores(city.getStores());
                        etStoreAuto.setAutoCompleteList(new ArrayList<>(stores));
                        updateStoreEmptyView(stores);


                    }
                }
                break;
            case R.id.et_store_auto:
                if (item instanceof Store) {
                    selectedStore = (Store) item;
                    if (selectedStore != null && isAdded()) {
                        rvStores.setVisibility(View.VISIBLE);
                        selectStore(selectedStore);
                    }

                }
                break;
        }
    }

    @Override
    public void onItemCleared(int viewId) {
        switch (viewId) {
            case R.id.et_city_auto:
                // When city is cleared
                etStoreAuto.setAutoCompleteList(null);
                updateStoreEmptyView(null);
                etStoreAuto.clearText();
                clearStoreSelection();
                break;

            case R.id.et_store_auto:
                if (selectedStore != null && isAdded()) {
                    clearStoreSelection();

                }
                break;
        }
    }

    @Override
    public void onQrCodeScanned(String category, String label, String action, String extra) {
        viewModel.updateSelection(savedAddress, currentStore, "QR-code", "CARHOP");
        if (qrScannerViewModel != null) {
            qrScannerViewModel.analytics.logScanQr(category, label, action, 0, extra);
            String storeId = (currentStore != null) ? String.valueOf(currentStore.getStoreId()) : "";
            String storeName = (currentStore != null) ? currentStore.getLocalizedName() : "";
            qrScannerViewModel.logQrAttempt(storeName, storeId);
            if (label != null && label.equals("InValidQR")) {
                viewModel.trackPickupClick(currentStore, "QR-code", "CARHOP");
            }
        }
    }

    /**
     * A store link was scanned: the screen leaves the scanner for the store list and takes the
     * link's store number as a typed store code, so the code's checks apply.
     */
    @Override
    public void onStoreCodeScanned(String storeCode) {
        viewState = 4;
        showStorePickerLayout();
        etManualStore.setText(storeCode);
        // The picker layout above made the field editable, so with the code filled in this takes
        // the same lookup path as tapping submit, and selectedSource becomes "MANUAL".
        onViewClicked(tvManualSubmit);
    }

    /**
     * onAttach requires the host activity to implement this. The fragment calls the show methods
     * when the order type changes, onMenuChanged after a cart clear, and resetAutoOpenDetail
     * before a menu change.
     */
    public interface ILocationFragment extends FragmentHost {

        void onMenuChanged();

        void showDineIn(boolean isForCheckout, boolean isForCart,
                        boolean isForMenu, boolean isMenu, boolean isAutoOpenDetail);

        void showDriveThru(boolean isForCheckout, boolean isForCart,
                           boolean isForMenu);

        void showStorePickup(boolean isForCheckout, boolean isForCart,
                             boolean isForMenu, boolean isMenu, boolean isAutoOpenDetail);

        void showDelivery(boolean isForCheckout, boolean isForCart,
                          boolean isMenu, boolean isAutoOpenDetail);

        void showStoreDetail(Store store, boolean isForCheckout, boolean isForCart,
                             boolean isForMenu, boolean isMenu);

        void showHome();

        void resetAutoOpenDetail();

        void showCarhop(boolean isForCheckout, boolean isForCart,
                        boolean isMenu, boolean isAutoOpenDetail);

        void showLoader();

        void refreshLocation();

        void setCurbsideDineIn(boolean isCurbsideDineIn);

        void hideLoader();

        void onLocationResult(int requestCode, Location location);

        void setTrackingStarted(boolean isTrackingStarted);
    }
}
