/*
 * Drives a drive-thru store picker in which the user finds a store by scanning a QR code, typing a
 * store code, picking a city and then a store from two autocomplete lists, or using the device
 * location, and then starts a drive-thru order for it. The screen's mode lives in pickupMode and
 * the chosen store in selectedStore; the show methods switch the views between the scanner layout
 * and the manual layout, and typed codes and dropdown picks end in showStoreDetails, which enables
 * Proceed. Store, cart and order data come from an activity-scoped PickupViewModel observed in
 * onViewCreated, while a fragment-scoped QrScannerViewModel holds the camera don't-ask-again flag.
 * Permission, settings and activity results are routed by request code: 100 for location, 101 for
 * camera, 102 for the app settings screen and 900 for the GPS settings resolution.
 */
package com.sydevan.me.ui.home.location.drivethru;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.qrcodereader.QRCodeReaderView;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.shared.AmountUtils;
import app.shared.AnalyticsEvents;
import app.shared.ApiRepository;
import app.shared.AppComponent;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.AppResources;
import app.shared.AppPreferences;
import app.shared.BannerAdapter;
import app.shared.BannerObserver;
import app.shared.BundleUtils;
import app.shared.CountryChangeCallback;
import app.shared.ErrorObserver;
import app.shared.FragmentHost;
import app.shared.LocationHelper;
import app.shared.LocationListener;
import app.shared.LocationObserver;
import app.shared.LocationTracker;
import app.shared.ManualStoreWatcher;
import app.shared.PermissionRequester;
import app.shared.PickupStateObserver;
import app.shared.PickupViewModel;
import app.shared.QrScannerViewModel;
import app.shared.ScanCallback;
import app.shared.StoreTouchListener;
import app.shared.StringUtils;
import androidx.lifecycle.ViewModelProvider;
import app.shared.ViewModelRepository;
import app.shared.WaitTimeObserver;

/**
 * Acts as the listener for the store list, location helper, dialogs, QR scanner and both
 * autocomplete views, so most of its methods are callbacks that other components call rather than
 * steps it calls itself.
 */
public class DriveThruFragment extends LocationBaseFragment implements PickupStoreAdapter.StoreListener, LocationListener, AppDialogs.DialogActionListener, LocationHelper.LocationResultListener,  ScanCallback,QRCodeReaderView.ScanListener, KFCAutoCompleteView.AutoCompleteListener {
    /**
     * Index handed to onStoreSelected by showStoreDetails, which passes a one-element list, so
     * position 0 always names that store.
     */
    public static final int NOT_SET = 0;
    /**
     * Read from the "IsForScan" argument in onCreate; when true, onViewCreated opens the screen in
     * scanner mode (pickupMode 2) rather than manual mode (pickupMode 1).
     */
    public boolean isForScan;
    @BindView(R.id.tv_scan_qr)
    public AppCompatTextView tvScanQr;
    @BindView(R.id.iv_pickup)
    public AppCompatImageView ivPickup;
    @BindView(R.id.rv_stores)
    public RecyclerView rvStores;
    @BindView(R.id.qr_code_view)
    public QRCodeReaderView qrCodeView;
    @BindView(R.id.cl_pickup_scroll_container)
    public ConstraintLayout clPickupScrollContainer;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScroll;
    @BindView(R.id.et_manual_store)
    public AppCompatEditText etManualStore;
    @BindView(R.id.tv_manual_submit)
    public AppCompatTextView tvManualSubmit;
    @BindView(R.id.iv_manual_input_store)
    public AppCompatImageView ivManualInputStore;
    @BindView(R.id.tv_manual_store_label)
    public TextView tvManualStoreLabel;
    @BindView(R.id.v_state_anchor)
    public View vStateAnchor;
    @BindView(R.id.v_city_anchor)
    public View vCityAnchor;
    @BindView(R.id.iv_carhop)
    public AppCompatImageView ivCarhop;
    @BindView(R.id.ll_manual_input_container)
    public LinearLayout llManualInputContainer;
    @BindView(R.id.cl_manual_container)
    public ConstraintLayout clManualContainer;
    @BindView(R.id.frame_use_scan_qr)
    public FrameLayout frameUseScanQr;

    @BindView(R.id.et_city_auto)
    public KFCAutoCompleteView etCityAuto;
    @BindView(R.id.et_store_auto)
    public KFCAutoCompleteView etStoreAuto;
    /**
     * Scoped to this fragment's own ViewModelStore, so it is recreated with the fragment, unlike
     * pickupViewModel, which belongs to the activity.
     */
    public QrScannerViewModel driveThruViewModel;
    @BindView(R.id.tv_store_detail_title)
    public AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.btn_pickup_proceed)
    public NeumorphButton btnPickupProceed;
    @BindView(R.id.tv_store_pickup_title)
    public AppCompatTextView tvStorePickupTitle;
    @BindView(R.id.tv_store_pickup_subtitle)
    public AppCompatTextView tvStorePickupSubtitle;
    @BindView(R.id.tv_store_manually_label)
    public AppCompatTextView tvStoreManuallyLabel;
    @BindView(R.id.ll_drop_down)
    public ConstraintLayout llDropDown;
    @BindView(R.id.cl_pickup_container)
    public ConstraintLayout clPickupContainer;
    @BindView(R.id.ll_type_pickup)
    public ConstraintLayout llTypePickup;
    @BindView(R.id.rb_pickup_pickup)
    public AppCompatRadioButton rbPickupPickup;
    @BindView(R.id.rb_pickup_carhop)
    public AppCompatRadioButton rbPickupCarhop;
    @BindView(R.id.btn_use_my_current_location)
    public AppCompatTextView btnUseMyCurrentLocation;
    @BindView(R.id.cl_pickup_delivery_container)
    public ConstraintLayout cl_pickup_delivery_container;

    @BindView(R.id.tv_delivery_instruction_title)
    public AppCompatTextView tvDeliveryInstructionTitle;
    @BindView(R.id.tv_delivery_instructions)
    public AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    public AppCompatTextView tvPickupDeliveryInstructionHelper;
    @BindView(R.id.tv_pickup_delivery_instruction_max_counter)
    public AppCompatTextView tvPickupDeliveryInstructionMaxCounter;

    @BindView(R.id.rv_banner)
    public RecyclerView rvBanner;
    /**
     * Created in onViewCreated and started on a posted runnable; onResume points its listener at
     * this fragment, and startQrScan reads its keyboardHeight to decide whether to wait for the
     * keyboard to close.
     */
    public LocationTracker bannerController;
    public BannerAdapter sessionTracker;
    /**
     * Kept current by the cartLiveData observer; null until the first emission, and the Proceed
     * handler treats null as a non-empty cart.
     */
    public List<CartTable> cartItems;
    /**
     * Non-null while the no-store sheet is showing; showNoStoreDialog uses it as the guard against
     * opening a second sheet.
     */
    public Dialog errorDialog;
    public boolean isForCart;
    public boolean isForCheckout;
    public PickupViewModel pickupViewModel;
    public PickupStoreAdapter storeAdapter;
    /**
     * Searched by findStoreByCode when a store code is typed; created empty in onCreate.
     */
    public List<PickupLocation> pickupLocations;
    public LocationHelper locationHelper;
    /**
     * Passed to qrCodeView.showQrError when a typed code matches no store.
     */
    public String lastScannedCode;
    /**
     * Set from the host activity in onAttach, which throws if the activity does not implement
     * PickupHost, and cleared in onDestroy.
     */
    public PickupHost pickupHost;
    public Context context;
    public Store selectedStore;
    /**
     * Screen mode: 1 is manual entry with banners, 2 is the QR scanner, 3 is manual entry reached
     * by tapping the code field while scanning, and 4 is manual entry reached by leaving the
     * scanner some other way; location results are ignored while it is 2.
     */
    public int pickupMode;
    public long lastTapTime = 0L;
    /**
     * Set by the use-my-location buttons; only then do the location dialogs' positive actions
     * record which pickup type was chosen.
     */
    public boolean usingCurrentLocation = false;
    /**
     * Gate read by requestLocationFlow; the location buttons set it back to true before each
     * request.
     */
    public boolean canRequestLocation = true;
    @BindView(R.id.view_store)
    public View viewStore;
    @BindView(R.id.tv_pickup_carhop_radio_title)
    public AppCompatTextView tvPickupCarhopRadioTitle;
    @BindView(R.id.tv_pickup_carhop_radio_subtitle)
    public AppCompatTextView tvPickupCarhopRadioSubtitle;
    @BindView(R.id.tv_pickup_pickup_radio_subtitle)
    public AppCompatTextView tvPickupPickupRadioSubtitle;
    @BindView(R.id.tv_pickup_pickup_radio_title)
    public AppCompatTextView tvPickupPickupRadioTitle;
    public final View.OnTouchListener storeTouchListener = new StoreTouchListener(this);

    @Override
    public void openStoreDetail(Intent data, String uniqueKey) {
        // Progress is hidden only while the fragment still has a view, because this can run from
        // an order result after the view is gone.
        if (getView() != null && isAdded())
            hideProgress();
        // Navigates back first, then posts the store intent as a one-shot Event on the shared view
        // model, so whatever observes navigationEvent receives it after this screen is popped.
        pickupHost.navigateBack();
        pickupViewModel.navigationEvent.setValue(new Event<>(data));
    }


    /**
     * Handles store selection from the PickupStoreAdapter.
     * Passes the adapter's stores and the selected position to PickupViewModel with service type DRIVETHRU.
     */
    @Override
    public void onStoreClicked(Store store, int position) {
        selectedStore = store;
        // Hands over the adapter's whole list and the tapped index rather than the store alone;
        // selectedStore is also kept so Proceed can use it.
        pickupViewModel.onStoreSelected(storeAdapter.stores, position, "DRIVETHRU");
    }

    /**
     * Opens the flow for the chosen service type and reports this screen to the host.
     */
    @Override
    public void onOrderTypeSelected(String serviceType) {
        // Runs before the new flow opens so this screen's leave handling happens while it is still
        // in place.
        onLeaveScreen();
        switch (serviceType) {
            case "STORE":
                pickupHost.openStoreList(isForCheckout, isForCart, false, false, false);
                break;
            case "DELIVERY":
                pickupHost.openDeliveryFlow(isForCheckout, isForCart, false, false);
                break;
            case "CARHOP":
                pickupHost.openCarhopFlow(isForCheckout, isForCart, false, false, false);
                break;
            case "DINEIN":
                pickupHost.openDineInFlow(isForCheckout, isForCart, false, false, false);
                break;
            default:
                break;
        }
        // Removes this fragment by its simple class name after any switch branch, so an unknown
        // service type still closes the screen without opening anything.
        pickupHost.removeFragment(DriveThruFragment.class.getSimpleName());
    }

    /**
     * Applies margins and text sizes to the manual store input.
     * {@code isLarge} uses the larger text size and also resizes the input text.
     */
    public final void applyManualInputLayout(boolean isLarge) {

        // Casting assumes the manual input container sits in a FrameLayout and the label in a
        // ConstraintLayout; any other parent layout would throw ClassCastException here.
        FrameLayout.LayoutParams inputParams = (FrameLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams hintParams =
                (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();

        if (isLarge) {
            inputParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            inputParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            hintParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            hintParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            // The size is read as pixels and converted back to sp because
            // TextView.setTextSize(float) takes scaled pixels; passing pixels directly would scale
            // the text twice.
            tvManualSubmit.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context));
            etManualStore.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context));

        } else {
            // Both branches apply the same 8dp margins; only the text sizes differ, 14sp here in
            // the large branch versus 11sp for the submit label in this branch, and the input's
            // own size is set only in the large branch.
            inputParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            inputParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            hintParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            hintParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            tvManualSubmit.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), context));
        }

        // The edited params are assigned back so the views request a new layout with the new
        // margins.
        llManualInputContainer.setLayoutParams(inputParams);
        tvManualStoreLabel.setLayoutParams(hintParams);
    }

    /**
     * Reset UI and state back to current location mode.
     * Clears the selected store and dropdown selections.
     */
    public final void resetToCurrentLocation() {
        selectedStore = null;
        clearSelectedStore();

        // Reset dropdowns
        etCityAuto.clearText();
        // Clearing the store list too leaves the store dropdown empty until a city is picked
        // again, and updateViewStoreVisibility(null) then shows the placeholder that asks for a
        // city.
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        updateViewStoreVisibility(null);
        showNoStoreDialog();

        pickupViewModel.trackPickupClick(
                null,
                "UseMyLocation",
                "DRIVETHRU"
        );
    }

    /**
     * Handles the camera permission request.
     * Opens the app settings when the permission is permanently denied.
     */
    @Override
    public void onLocationPermissionDenied(boolean dontask) {
        // The flag comes from the camera check in updateCameraPermission; once the user has chosen
        // never to be asked, only the system settings screen can grant access, so the settings
        // screen is opened with request code 102, and onActivityResult re-reads the flag when the
        // user returns.
        if (driveThruViewModel.getDontAskAgainCamera()) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            // Request code 102 makes onActivityResult call updateCameraPermission instead of
            // forwarding to the scanner.
            startActivityForResult(intent, 102);
        } else if (dontask) {
            // dontask is the flag from the permission result; when it is true the rationale is
            // shown instead of requesting again.
            StringUtils.showCameraRationale(getActivity());
        } else {
            StringUtils.requestCameraPermission(getActivity(), this);
        }
    }

    /**
     * Switches from the QR scanner to manual input and dropdown selection.
     */
    public final void showManualInputMode() {
        // Undoes showQrScanner step by step: blue background, scanner hidden and stopped, title,
        // dropdowns and Proceed shown, and the code field made editable and focusable again.
        clPickupContainer.setBackgroundColor(context.getColor(R.color.colorBlueBackground));
        qrCodeView.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);
        etCityAuto.clearText();
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        updateViewStoreVisibility(null);
        llDropDown.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);

        etManualStore.setFocusableInTouchMode(true);
        qrCodeView.stop();
        // Mode 1 (default manual entry) shows banners instead of the code-entry box; modes 3 and
        // 4, reached from the scanner, show the code box, and only mode 3 focuses it and opens the
        // keyboard because the user tapped into it.
        if (pickupMode == 1) {
            clManualContainer.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
        } else if (pickupMode == 3) {
            /*if requested manual input*/
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
            focusManualInput();
        } else if (pickupMode == 4) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);

        }
        // The scroll view's height is 0 in manual mode and WRAP_CONTENT in scanner mode; each mode
        // switch sets it so the layout matches the visible content.
        ViewGroup.LayoutParams params = nestedScroll.getLayoutParams();
        params.height = 0;
        nestedScroll.setLayoutParams(params);
        applyManualInputLayout(true);
        // Both autocomplete views are reset after their text and lists were cleared above.
        etCityAuto.reset() ;
        etStoreAuto.reset() ;
    }

    @Override
    public void onScanClosed() {
        // Blank strings and null are passed as the tracking values for a closed scanner, as in
        // onScanError.
        pickupViewModel.trackStoreBack(" ", " ", null);
    }

    /**
     * Handles displaying selected store details.
     * Updates the RecyclerView and proceed button state accordingly.
     */
    public final void showStoreDetails(Store store) {
        selectedStore = store;
        // The keyboard is hidden first so the details list and Proceed button are not covered once
        // they appear.
        AmountUtils.hideKeyboard(getActivity());
        if (selectedStore != null) {
            // The view model's store list is cleared and replaced with a one-element list, so
            // index NOT_SET (0) selects exactly this store; passing null instead hides the details
            // and disables Proceed.
            pickupViewModel.clearStores();
            List<Store> storeList = new ArrayList<>();
            storeList.clear();
            storeList.add(store);
            pickupViewModel.onStoreSelected(storeList, NOT_SET, "DRIVETHRU");
            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);
            setProceedButtonEnabled(true);

        } else {
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            setProceedButtonEnabled(false);
        }
    }

    /**
     * Populates the stores dropdown list for the selected city.
     */
    public final void populateStoresFor(PickupLocation location) {
        etStoreAuto.clearText();
        clearSelectedStore();
        // Only the city's stores that pass filterStores reach the dropdown and the placeholder
        // check, so a city whose stores are all filtered out shows the "select city" placeholder.
        List<Store> storesList = pickupViewModel.filterStores(location.getStores());
        etStoreAuto.setAutoCompleteList(new ArrayList<>(storesList));
        updateViewStoreVisibility(storesList);
        // Any previous store choice is cleared before the view model is told a city was picked, so
        // Proceed stays disabled until a store is chosen.
        pickupViewModel.onCitySelected();
    }

    /**
     * Clears any previously selected or auto-filled store details.
     */
    public final void clearSelectedStore() {
        selectedStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        setProceedButtonEnabled(false);
    }

    /**
     * Called when location is received.
     * Loads the stores for the coordinates unless the QR scanner is active.
     */
    @Override
    public void onLocationReceived(Location location) {

        // Location can arrive after the view is destroyed, so nothing is done then because the
        // observer below needs the view lifecycle.
        if (getView() != null) {
            // A null fix, or one arriving while the scanner is open (mode 2), is ignored and
            // location updates keep running.
            if (location != null && pickupMode != 2) {
                // Updates stop on the first usable fix so one location triggers one nearby-stores
                // request; LocationObserver gets the fragment and the fix to handle the result.
                locationHelper.stopLocationUpdates();
                showProgress();
                pickupViewModel.getNearbyStores(location.getLatitude(), location.getLongitude())
                        .observe(getViewLifecycleOwner(), new LocationObserver(this, location));
            }

        }

    }

    /**
     * Enables or disables the Proceed button depending on store selection.
     * Updates colors based on enabled state.
     */
    public final void setProceedButtonEnabled(boolean isEnabled) {

        // Enabled Proceed is white text on the cursor accent colour; disabled reverses it to
        // accent text on the back-button colour with a lighter shadow.
        if (isEnabled) {
            btnPickupProceed.setEnabled(true);
            btnPickupProceed.setTextColor(AppResources.getInstance().getColor(R.color.white));
            btnPickupProceed.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
            btnPickupProceed.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_red_shadow));
        } else {
            btnPickupProceed.setEnabled(false);
            btnPickupProceed.setTextColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
            btnPickupProceed.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_back_button));
            btnPickupProceed.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_send_otp_button_shadow));
        }
    }

    /**
     * Focuses the manual store input field and shows the keyboard after a short delay.
     */
    public final void focusManualInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);
        // The 200ms delay lets the focus change settle before the keyboard is asked for; showing
        // it straight away after requestFocus may not open it.
        etManualStore.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 200L);
    }

    /**
     * Shows a “no store found” alert dialog if none is showing yet.
     */
    public final void showNoStoreDialog() {
        // Only one sheet is kept at a time; errorDialog is cleared only in onPositive, so until
        // the dismiss button is pressed later calls show nothing.
        if (errorDialog == null) {
            errorDialog = AppDialogs.showCommonBottomSheet(getActivity(), getString(R.string.oops), getString(R.string.error_pick_up_no_store_found), getString(R.string.dismiss), "", new AppDialogs.DialogActionListener() {

                @Override
                public void onNegative() {


                }

                @Override
                public void onPositive() {
                    // Clearing the reference lets the next no-store case open a new sheet, and the
                    // city text is wiped so the user picks a city again.
                    errorDialog = null;
                    if (etCityAuto != null) {
                        etCityAuto.clearText();
                    }
                }
            });
        }
    }

    /**
     * Handles QR button click — switches to QR mode, waiting briefly while the keyboard is open.
     */

    public final void startQrScan() {
        // While the keyboard is still open (keyboardHeight above 0) the scanner is shown 50ms
        // later so it lays out after the keyboard starts to close; otherwise it opens at once.
        AmountUtils.hideKeyboard(getActivity());
        if (bannerController != null && bannerController.keyboardHeight > 0) {
            new Handler().postDelayed(this::showQrScanner, 50L);
        } else {
            showQrScanner();
        }


    }

    /**
     * Shows QR scanner view and hides the dropdown inputs.
     */
    public final void showQrScanner() {
        // Scanner layout: white background, camera view shown, banners, title, dropdowns and
        // Proceed hidden, and the code field emptied.
        clPickupContainer.setBackgroundColor(context.getColor(R.color.white));
        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        // Not focusable here so a tap on the code field reaches onViewClicked as a click, which
        // moves the screen from mode 2 to mode 3.
        etManualStore.setFocusable(false);
        tvManualSubmit.setVisibility(View.VISIBLE);
        // This label text is what onViewClicked compares against to decide that the submit button
        // means "switch to the list" rather than "change code".
        tvManualSubmit.setText(getString(R.string.select_from_list));
        clManualContainer.setVisibility(View.VISIBLE);
        clearSelectedStore();
        // The listener is set before start so scan results and closes reach this fragment from the
        // first frame; the view model's don't-ask flag tells the scanner how to handle a missing
        // camera permission.
        qrCodeView.scanListener = this;
        qrCodeView.mode = 3;
        qrCodeView.start(getActivity(), driveThruViewModel.getDontAskAgainCamera());
        ViewGroup.LayoutParams params = nestedScroll.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(params);
        qrCodeView.init(getActivity());
        applyManualInputLayout(false);
    }

    /**
     * Shows the "Select City" placeholder view if no list exists for store dropdown.
     */
    public final void updateViewStoreVisibility(List<Store> storesList) {
        // Any non-empty list hides the placeholder; null or an empty list shows it, and tapping it
        // asks the user to pick a city first.
        if (storesList != null && storesList.size() > 0) {
            viewStore.setVisibility(View.GONE);
        } else {
            viewStore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called after a permission is granted.
     * 100 → requests the location; 101 → starts the camera.
     */
    @Override
    public void onRequestResult(int requestCode) {
        // Runs once permission is granted: 100 fetches the last known location into
        // onLocationReceived, and 101 restarts the camera, but only while the activity is alive
        // and the camera permission really is held.
        if (requestCode == 100) {
            if (locationHelper != null) {
                locationHelper.requestLastLocation(this::onLocationReceived);
            }
        } else if (requestCode == 101) {
            if (!getActivity().isFinishing()) {
                if (StringUtils.hasCameraPermission(getActivity())) {
                    qrCodeView.start(getActivity(), driveThruViewModel.getDontAskAgainCamera());
                }
            }
        }
    }

    /**
     * Checks camera permission status and updates ViewModel accordingly.
     */
    public final void updateCameraPermission() {
        if (driveThruViewModel != null) {
            // The flag is the inverse of shouldShowRequestPermissionRationale for CAMERA: once the
            // user has denied with "don't ask again" the rationale check returns false, so the
            // flag becomes true.
            driveThruViewModel.setDontAskAgainCamera(!StringUtils.shouldShowRationale(getActivity(), Arrays.asList(new String[]{Manifest.permission.CAMERA})));
        }
    }

    /**
     * Begins the location permission flow if allowed.
     */
    public final void requestLocationFlow() {
        // A new LocationHelper is built for each request before the permission check, so
        // onRequestResult and onActivityResult use the helper of the latest request.
        if (canRequestLocation) {
            locationHelper = new LocationHelper(getActivity());
            StringUtils.requestLocationPermission(getActivity(), this);
        }
    }

    /**
     * Tracks the chosen pickup type when the user asked to use the current location.
     */
    @Override
    public void onPositive() {
        if (usingCurrentLocation) {
            String PICKUP = "Pickup";
            // The key is "Pickup(CarHop)" when the carhop radio is checked and "Pickup(Store)"
            // otherwise.
            String key = rbPickupCarhop.isChecked() ? PICKUP + "(CarHop)" : PICKUP + "(Store)";
            pickupViewModel.trackUseMyLocation("UseMyLocation", key);
        }

    }

    @Override
    public void onNegative() {
        // Declining the location sheet sends the user to the location settings.
        openLocationSettings();
    }

    @Override
    public void onLocationPermissionResult(boolean dontAskAgain, int requestCode) {
        if (requestCode == 100) {
            // With "don't ask again" set, a permission dialog is shown whose negative action
            // requests both fine and coarse location again under code 100; otherwise the location
            // sheet opens with this fragment as its listener.
            if (dontAskAgain) {
                AppDialogs.showLocationPermissionDialog(getActivity(), new AppDialogs.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        if (usingCurrentLocation) {
                            String PICKUP = "Pickup";
                            String key = rbPickupCarhop.isChecked() ? PICKUP + "(CarHop)" : PICKUP + "(Store)";
                            pickupViewModel.trackUseMyLocation("UseMyLocation", key);
                        }
                    }

                    @Override
                    public void onNegative() {
                        String perm[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                        PermissionRequester.request(getActivity(), perm, 100);
                    }
                });
            } else {
                AppDialogs.showLocationSheet(getActivity(), this);
            }
        } else if (requestCode == 101) {
            // Code 101 is the camera request, so its denial goes to the camera handling.
            onLocationPermissionDenied(dontAskAgain);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int value, final int option) {
        Log.i("DriveThruFragment", "onKeyboardHeightChanged in pixels: " + value + " " + (option == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape"));
        if (nestedScroll != null) {
            if (value > 0) {
                // No padding or scrolling while the code field has focus, so the view stays where
                // the user is typing.
                if (etManualStore.hasFocus())
                    return;
                // Bottom padding equal to the keyboard height lets the content scroll above it;
                // for an 800px keyboard the padding is 800px, and 100ms later the view scrolls to
                // the dropdown's current y.
                clPickupScrollContainer.setPadding(0, 0, 0, value);
                nestedScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int scrollToViewY = (int) llDropDown.getY();
                        nestedScroll.smoothScrollTo(0, scrollToViewY);
                    }
                }, 100L);

            } else {
                // When the keyboard closes the padding returns to 20dp (4 + 16) and the view
                // scrolls back to the top.
                clPickupScrollContainer.setPadding(0, 0, 0, AmountUtils.dpToPx(4 + 16));
                nestedScroll.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void onQrScannerClosed() {
        // Only a close from scanner mode (2) switches to list mode (4); in other modes the close
        // changes nothing.
        if (pickupMode == 2) {
            pickupMode = 4;
            showManualInputMode();
        }
    }

    @Override
    public void onItemSelected(Object selectedItem, int inputResId) {
        switch (inputResId) {
            // The switch key is the view id that onViewCreated stored in each autocomplete view's
            // viewId.
            case R.id.et_city_auto:
                if (selectedItem instanceof PickupLocation) {
                    PickupLocation location = (PickupLocation) selectedItem;
                    if (location != null) {
                        // Filling the store list clears any store, and showStoreDetails(null) then
                        // hides the details and disables Proceed until a store is picked.
                        populateStoresFor(location);
                        showStoreDetails(null);
                        List<Store> storesList = pickupViewModel.filterStores(location.getStores());
                        etStoreAuto.setAutoCompleteList(new ArrayList<>(storesList));
                        updateViewStoreVisibility(storesList);
                    }
                }
                break;
            case R.id.et_store_auto:
                if (selectedItem instanceof Store) {
                    selectedStore = (Store) selectedItem;
                    // The isAdded check keeps the detail views from being touched after the
                    // fragment leaves its activity.
                    if (selectedStore != null && isAdded()) {
                        rvStores.setVisibility(View.VISIBLE);
                        showStoreDetails(selectedStore);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void launchIntentForResult(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemCleared(int inputResId) {
        switch (inputResId) {
            case R.id.et_city_auto:
                // Clearing the city empties the store list and text and drops the selected store,
                // since a store from the old city can no longer be valid.
                etStoreAuto.setAutoCompleteList(null);
                updateViewStoreVisibility(null);
                etStoreAuto.clearText();
                clearSelectedStore();
                break;
            case R.id.et_store_auto:
                // Clearing the store text clears a selection only when one exists and the fragment
                // is attached.
                if (selectedStore != null && isAdded()) {
                    clearSelectedStore();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Handles activity results — manages location/QR code permission callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful GPS-settings resolution (900) asks for the location again; every other
        // result, including a cancelled 900, hides the progress.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            if (locationHelper != null) {
                // case when user resolves gps settings
                locationHelper.requestLastLocation(this);
            }
        } else {
            hideProgress();
        }

        // Code 102 is the return from the app settings screen, so the camera flag is re-read;
        // every other code, 900 included, is forwarded to the scanner view.
        if (102 == requestCode) {
            updateCameraPermission();
        } else {
            qrCodeView.handleResult(requestCode, data);
        }

    }

    @Override
    public void onStoreMapClicked(Store selectedStore) {
    }

    @Override
    public void onChangeCountryClicked() {
        pickupViewModel.trackEvent("ChangeCountryOnPickup", "ClickOnChangeCountry");
        // The sheet opens only once the config has loaded; the cart flag passed is true only for a
        // non-empty cart list.
        if (AppContainer.getInstance().configManager.getConfig() != null) {
            AppDialogs.showChangeCountrySheet(getActivity(), getString(R.string.select_country), getString(R.string.pickup_des_country_change),
                    getString(R.string.done), AppContainer.getInstance().configManager.getConfig().data.getCountrySpecificValidation(), cartItems != null && cartItems.size() > 0, false, false, false, new CountryChangeCallback(this));
        }
    }

    @Override
    public void onScanError() {
        // A scan error is tracked with blank values and null, as in onScanClosed.
        pickupViewModel.trackQrStoreSelected(" ", " ", null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host is kept in pickupHost; an activity that does not implement PickupHost fails
        // here before any view is built.
        if (context instanceof PickupHost) {
            pickupHost = (PickupHost) context;
        } else {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists before the view so the observers in onViewCreated can feed it.
        this.storeAdapter = new PickupStoreAdapter(this, "Drivethru");
        if (getArguments() != null) {
            // Each flag is read only when its key is present; the scan key is spelled "IsForScan",
            // so a lowercase "isForScan" argument is not read.
            if (getArguments().containsKey("isForCheckout")) {
                isForCheckout = getArguments().getBoolean("isForCheckout", false);
            }
            if (getArguments().containsKey("isForCart")) {
                isForCart = getArguments().getBoolean("isForCart", false);
            }
            if (getArguments().containsKey("IsForScan")) {
                isForScan = getArguments().getBoolean("IsForScan", false);
            }

            if (!isForCheckout && !isForCart) {
                boolean scan = isForScan;
            }
        }
        this.sessionTracker = new BannerAdapter();
        pickupLocations = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        // References are dropped here because the fragment instance can outlive its views, and
        // keeping the adapter or host would hold on to them.
        bannerController = null;
        storeAdapter = null;
        sessionTracker = null;
        selectedStore = null;
        pickupHost = null;
        cartItems = null;
        pickupLocations = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Location updates, the camera, both autocomplete views and the keyboard tracker are
        // released with the view, so no callback reaches views that no longer exist.
        if (locationHelper != null) {
            locationHelper.stopLocationUpdates();
        }

        if (qrCodeView != null) {
            qrCodeView.release();
        }
        if (etStoreAuto != null) {
            etStoreAuto.release();
        }
        if (etCityAuto != null) {
            etCityAuto.release();
        }
        if (bannerController != null) {
            bannerController.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (qrCodeView != null) {
            // The camera stops whenever the fragment pauses; onResume starts it again if the
            // scanner is still visible.
            qrCodeView.stop();
        }

    }

    @Override
    public String getOrderType() {
        // Also used as the order type for loadCities and as the mode saved in onViewCreated.
        return "DRIVETHRU";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_delivery_pickup;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location results (100) and camera results (101) both go to handlePermissionResult, but
        // for the camera the don't-ask flag is refreshed first so the denial handling reads the
        // current value.
        if (requestCode == 100)
            StringUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        else if (requestCode == 101) {
            updateCameraPermission();
            StringUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        }

    }

    /**
     * Called when a QR code is scanned.
     * Tracks the scan and resets the scanner view model.
     */
    @Override
    public void onQrCodeScanned(String category, String providerId, String scanValue, String response) {
        // The selection is recorded as a QR-code choice with no store; analytics is logged only
        // when the scanner view model exists.
        pickupViewModel.updateSelection(null, null, "QR-code", "DRIVETHRU");
        if (driveThruViewModel != null) {
            AnalyticsEvents.logScanQr(category, providerId, scanValue, 0, response);
            driveThruViewModel.logQrAttempt(" ", " ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is restarted only if the scanner was showing when the fragment paused.
        if (qrCodeView.getVisibility() == View.VISIBLE && driveThruViewModel != null) {
            qrCodeView.start(getActivity(), driveThruViewModel.getDontAskAgainCamera());
        }
        // bannerController is created in onViewCreated, which runs before the first onResume, so
        // the listener is rebound to this fragment each time it resumes.
        bannerController.listener = this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null && getActivity().getWindow() != null) {
            // Resize mode makes the window shrink for the keyboard, which onKeyboardHeightChanged
            // relies on when it pads and scrolls.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        final ViewModelRepository viewModelRepository = new ViewModelRepository(new ApiRepository(AppContainer.getInstance()));
        // Scoped to the activity, so the same PickupViewModel is returned to anything else that
        // asks the activity's store for it, and it outlives this fragment.
        this.pickupViewModel = new ViewModelProvider(getActivity(), viewModelRepository).get(PickupViewModel.class);
        // Look up the scanner view model in this fragment's store, creating it when missing
        ViewModelProvider.Factory factory = AppComponent.getInstance().getViewModelFactory();
        this.driveThruViewModel = new ViewModelProvider(getViewModelStore(), factory).get(QrScannerViewModel.class);
        // Observers are tied to the view lifecycle so they detach in onDestroyView; the post calls
        // push the current wait time and errors to the new observers.
        driveThruViewModel.waitTime.observe(getViewLifecycleOwner(), new WaitTimeObserver(this));
        driveThruViewModel.errors.observe(getViewLifecycleOwner(), new ErrorObserver(this));
        driveThruViewModel.postWaitTime();
        driveThruViewModel.postErrors();
        pickupViewModel.init(getActivity(), DriveThruFragment.class.getSimpleName());
        pickupViewModel.pickupData.observe(getViewLifecycleOwner(), new PickupStateObserver(this));
        pickupViewModel.locationData.observe(getViewLifecycleOwner(), stores -> storeAdapter.setStores(stores));
        pickupViewModel.cartLiveData.observe(getViewLifecycleOwner(), items -> cartItems = items);
        // The Event wrapper keeps an order result from being handled again when the observer
        // re-attaches after the view is recreated; success opens the store intent and failure
        // shows the server message.
        pickupViewModel.orderLiveData.observe(getViewLifecycleOwner(), event -> {
            if (event.isAlreadyHandled()) {
                return;
            }
            Result<Store> result = event.getData();
            if (result.isSuccessful()) {
                openStoreDetail(pickupViewModel.storeIntent(result.getData()), "DriveThruStoreSelected");
            } else {
                hideProgress();
                showMessage(result.getFailureResponse().getMessage());
            }
        });
        pickupViewModel.getBanners("PICKUP_BANNER_GROUP").observe(getViewLifecycleOwner(), new BannerObserver(this));
        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(storeAdapter);
        rvStores.setVisibility(View.GONE);
        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), RecyclerView.HORIZONTAL, false));
        rvBanner.setAdapter(sessionTracker);
        // Drive-thru takes no instructions and offers no pickup or carhop choice.
        llTypePickup.setVisibility(View.GONE);
        tvDeliveryInstructionTitle.setVisibility(View.GONE);
        cl_pickup_delivery_container.setVisibility(View.GONE);
        tvStorePickupTitle.setText(getString(R.string.s_drive_thru_store_title));
        // The scan argument picks the first mode: 2 opens the scanner, 1 the dropdowns with
        // banners.
        if (isForScan) {
            pickupMode = 2;
            startQrScan();
        } else {
            pickupMode = 1;
            showManualInputMode();
        }
        // Each autocomplete view reports its own id, so onItemSelected and onItemCleared can tell
        // the city view from the store view.
        etCityAuto.listener = this;
        etCityAuto.viewId = etCityAuto.getId();
        etStoreAuto.listener = this;
        etStoreAuto.viewId = etStoreAuto.getId();
        frameUseScanQr.setVisibility(pickupViewModel.isQrEnabled() ? View.VISIBLE : View.GONE);
        etManualStore.addTextChangedListener(new ManualStoreWatcher(this));
        bannerController = new LocationTracker(getActivity());
        // Posting defers starting the keyboard tracker until the container's queued work runs,
        // after the view hierarchy is attached.
        clPickupContainer.post(() -> bannerController.start());
        // Saves "DRIVETHRU" as the current mode in preferences before cities load for the same
        // order type.
        AppPreferences.getInstance().setCurrentMode("DRIVETHRU");
        pickupViewModel.loadCities(getOrderType());
        pickupViewModel.trackScreenView();
    }

    @OnClick({R.id.btn_pickup_proceed, R.id.nib_back, R.id.frame_use_my_location, R.id.ll_use_my_location, R.id.iv_gps, R.id.tv_manual_submit, R.id.frame_use_scan_qr, R.id.ll_scan_qr, R.id.iv_qr, R.id.tv_scan_qr, R.id.view_store, R.id.btn_use_my_current_location, R.id.et_manual_store, R.id.ll_manual_input_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pickup_proceed:
                // Proceed does nothing until a store is selected; a store whose menu ids differ
                // from the current menu means the cart belongs to another menu.
                if (selectedStore != null) {
                    pickupViewModel.updateSelection(null, selectedStore, "MANUAL", "DRIVETHRU");
                    if (selectedStore.getMenuId() != pickupViewModel.getMenuId() || selectedStore.getMenuTempId() != pickupViewModel.getMenuTempId()) {
                        // A null cart list counts as non-empty, so the confirmation is shown
                        // whenever the cart may hold items; only a known empty cart skips it.
                        if (cartItems == null || cartItems.size() != 0) {
                            AppDialogs.showChangeCountryConfirmationWithDismiss(getActivity(), pickupViewModel.getDialogTitle(), pickupViewModel.getDialogMessage(), pickupViewModel.getDialogPositiveText(), pickupViewModel.getDialogNegativeText(), true, new AppDialogs.DialogActionListener() {

                                @Override
                                public void onNegative() {
                                }

                                @Override
                                public void onPositive() {
                                    // Confirming clears the cart, tells the host, resets analytics
                                    // and then starts the order exactly as the direct path below
                                    // does.
                                    showProgress();
                                    pickupViewModel.clearCart();
                                    pickupHost.onScanModeEntered();
                                    pickupViewModel.analytics.resetAnalytics();
                                    selectedStore.setAddressType("DRIVETHRU");
                                    selectedStore.setAddressSubType("DRIVETHRU");
                                    pickupViewModel.saveOrderType("DRIVETHRU", selectedStore);
                                    pickupViewModel.startOrder(selectedStore, 5, "");
                                }
                            });
                            // Returns so the order starts only from the dialog's positive action.
                            return;
                        }
                    }
                    showProgress();
                    // Here the menus either match or the cart is known empty; when they differ the
                    // empty cart is still cleared and the host told.
                    if (selectedStore.getMenuId() != pickupViewModel.getMenuId() || selectedStore.getMenuTempId() != pickupViewModel.getMenuTempId()) {
                        pickupViewModel.clearCart();
                        pickupHost.onScanModeEntered();
                    }
                    // Both address type and subtype are set to "DRIVETHRU" before the order type
                    // is saved and the order started; the outcome arrives through orderLiveData.
                    selectedStore.setAddressType("DRIVETHRU");
                    selectedStore.setAddressSubType("DRIVETHRU");
                    pickupViewModel.saveOrderType("DRIVETHRU", selectedStore);
                    pickupViewModel.startOrder(selectedStore, 5, "");
                }
                break;
            case R.id.nib_back:
                onLeaveScreen();
                pickupHost.navigateBack();
                break;
            case R.id.tv_manual_submit:
                // The submit button has three roles: look up the typed code while the field is
                // editable and not blank, switch from scanner to list when labelled "select from
                // list", or unlock the field for a new code when labelled "change".
                if (etManualStore.isEnabled() && !StringUtils.isEmpty(etManualStore.getText().toString().trim())) {
                    // The field is locked and relabelled "change" before the lookup, so the typed
                    // code stays on screen whatever the result.
                    etManualStore.setEnabled(false);
                    tvManualSubmit.setText(getString(R.string.change));
                    tvManualSubmit.setVisibility(View.VISIBLE);
                    Pair<PickupLocation, Store> storePair = pickupViewModel.findStoreByCode(BundleUtils.getText(etManualStore), pickupLocations);
                    if (storePair != null) {
                        if (storePair.second.getServices() != null) {
                            // Only a store offering drive-thru (flag 1) is filled into both
                            // dropdowns and selected; any other value shows the invalid-store view
                            // for this service, and a store with no services object leaves the
                            // field locked with nothing shown.
                            if (storePair.second.getServices().getDriveThru() == 1) {
                                etCityAuto.setText(storePair.first.getLocalizedName());
                                populateStoresFor(storePair.first);
                                showStoreDetails(storePair.second);
                                rvStores.setVisibility(View.VISIBLE);
                                // The store text and list are set after showStoreDetails so both
                                // dropdowns match the typed code's city and store.
                                etStoreAuto.setText(storePair.second.getLocalizedName());
                                etStoreAuto.setAutoCompleteList(new ArrayList<>(pickupViewModel.filterStores(storePair.first.getStores())));
                                updateViewStoreVisibility(pickupViewModel.filterStores(storePair.first.getStores()));
                                setProceedButtonEnabled(true);
                                AnalyticsEvents.logScanQr("DriveThru", "ValidStoreID", "EnterStoreID", storePair.second.getStoreId(), null);
                            } else {
                                AnalyticsEvents.logScanQr("DriveThru", "InValidStoreID", "EnterStoreID", 0, null);
                                qrCodeView.showInvalidStore(storePair.second, getString(R.string.drive_through));

                            }
                        }

                    } else {
                        qrCodeView.showQrError(lastScannedCode);
                        AnalyticsEvents.logScanQr("DriveThru", "InValidStoreID", "EnterStoreID", 0, null);
                        pickupViewModel.trackInvalidStore(" ", " ", null);
                    }
                } else {
                    // The "select from list" label only acts in scanner mode (2); in any other
                    // mode that tap changes nothing.
                    if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                        if (pickupMode == 2) {
                            pickupMode = 4;
                            showManualInputMode();
                            tvManualSubmit.setVisibility(View.GONE);
                        }
                    } else {
                        // With the "change" label the field is emptied, unlocked and focused for a
                        // new code, and the button hides until the next lookup.
                        etManualStore.setText(null);
                        etManualStore.setEnabled(true);
                        focusManualInput();
                        tvManualSubmit.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.ll_scan_qr:
            case R.id.frame_use_scan_qr:
            case R.id.iv_qr:
            case R.id.tv_scan_qr:
                // Every scan entry point sets mode 2 before starting the scanner, which also makes
                // onLocationReceived ignore location fixes.
                pickupMode = 2;
                startQrScan();
                AnalyticsEvents.logScanQr("DriveThru", null, "Click", 0, null);
                break;
            case R.id.btn_use_my_current_location:
            case R.id.ll_use_my_location:
            case R.id.frame_use_my_location:
            case R.id.iv_gps:
                // Both flags are set before the request so the dialogs record the pickup type and
                // requestLocationFlow is not blocked.
                usingCurrentLocation = true;
                canRequestLocation = true;
                requestLocationFlow();
                break;
            case R.id.view_store:
                showMessage(getString(R.string.plz_select_city_from_dropdown), "PickUpPage", AppContainer.getInstance().preferences.getAppLanguage());
                break;
            case R.id.et_manual_store:
            case R.id.ll_manual_input_container:
                // In scanner mode the tap moves to mode 3, which closes the scanner, shows the
                // code box and focuses it; in any other mode it only focuses the field.
                if (pickupMode == 2) {
                    pickupMode = 3;
                    showManualInputMode();
                    focusManualInput();
                    tvManualSubmit.setVisibility(View.GONE);
                } else {
                    focusManualInput();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A store link was scanned: the screen leaves the scanner for the store list and takes the
     * link's store number as a typed store code, so the code's checks apply.
     */
    @Override
    public void onStoreCodeScanned(String storeCode) {
        pickupMode = 4;
        showManualInputMode();
        etManualStore.setText(storeCode);
        // showManualInputMode has just enabled the field, so a non-empty code takes the lookup
        // path of the submit handler; an empty code goes to the label branch, which does nothing
        // because the mode is now 4.
        onViewClicked(tvManualSubmit);
    }

    /**
     * Contract the host activity must meet: the fragment opens the other order flows through it,
     * reports scan-mode entry, and uses navigateBack and removeFragment, which this interface
     * takes from FragmentHost.
     */
    public interface PickupHost extends FragmentHost {
        void onPickupCleared();

        void onLocationUpdated(int code, Location location);

        void setProgressVisible(boolean visible);

        void onBackNavigation();

        void openCarhopFlow(boolean navToMenu, boolean isForCart, boolean deliveryWithCarhop, boolean deliveryOnly, boolean dineIn);

        void applyServiceFlags(boolean isForCheckout, boolean isForCart, boolean carhopOnly, boolean deliveryWithCarhop);

        void openStoreList(boolean isForCheckout, boolean isForCart, boolean carhopOnly, boolean deliveryWithCarhop, boolean storePickup);

        void onScanModeEntered();

        void openDeliveryFlow(boolean isForCheckout, boolean isForCart, boolean deliveryWithCarhop, boolean deliveryOnly);

        void openDineInFlow(boolean isForCheckout,boolean isForCart, boolean carhopOnly, boolean deliveryWithCarhop, boolean storePickup );

        void onLocationReset();
    }
}
