/*
 * Runs the dine-in store selection screen. The user can pick a city and then a store, use the
 * current location, type a store code, or scan a QR code, and then confirm to start a dine-in
 * order. pickupState decides how showPickupLayout and showQrScanner lay out the views they share:
 * the store list, the scanner and the manual-entry box. Observers registered in onViewCreated feed
 * store lists, banners and cart data from the view models. proceedWithPickup hands the chosen
 * store to the view model, asking first when switching to that store's menu would clear a
 * non-empty cart. Actions that need the network record pendingAction first, so onRetry can repeat
 * the last one.
 */
package com.sydevan.me.ui.home.location.dinein;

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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.qrcodereader.QRCodeReaderView;
import com.google.android.material.snackbar.Snackbar;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.shared.AppContainer;
import app.shared.AppComponent;
import app.shared.AppDialogs;
import app.shared.AppPreferences;
import app.shared.AmountUtils;
import app.shared.ApiRepository;
import app.shared.AppResources;
import app.shared.BannerAdapter;
import app.shared.BundleUtils;
import app.shared.CarhopStoreViewModel;
import app.shared.ImageLoader;
import app.shared.LocationHelper;
import app.shared.LocationListener;
import app.shared.LocationTracker;
import app.shared.NetworkUtils;
import app.shared.FragmentHost;
import app.shared.GuestLoginListener;
import app.shared.PickupViewModel;
import app.shared.QrScannerViewModel;
import app.shared.ScanCallback;
import app.shared.StringUtils;
import app.shared.ViewModelFactoryImpl;
import app.shared.ViewModelRepository;
import app.shared.ViewModelRepositoryImpl;
import com.sydevan.me.common.CheckNetworkRunnable;
import com.sydevan.me.common.BannerVisibilityObserver;
import com.sydevan.me.common.PickupChangeObserver;
import com.sydevan.me.common.MenuObserver;
import app.shared.BannerObserver;
import com.sydevan.me.common.ModeObserver;
import com.sydevan.me.common.StoresObserver;
import app.shared.WaitTimeObserver;
import app.shared.ErrorObserver;
import com.sydevan.me.common.PickupStatusObserver;
import com.sydevan.me.common.LocationStoresObserver;
import app.shared.CountryChangeCallback;
import app.shared.DeliveryInstructionWatcher;
import app.shared.ManualStoreWatcher;
import com.sydevan.me.common.ClPickupPostRunnable;

/**
 * The fragment itself is the callback for the store list, location, dialog, permission, scanner,
 * autocomplete and guest-login interfaces, so many of the methods below are invoked by those
 * collaborators rather than by this class.
 */
public class DineInFragment extends LocationBaseFragment
        implements PickupStoreAdapter.StoreListener, LocationListener, AppDialogs.DialogActionListener, LocationHelper.LocationResultListener, ScanCallback, QRCodeReaderView.ScanListener, KFCAutoCompleteView.AutoCompleteListener, GuestLoginListener {

    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.iv_flag_icon)
    public AppCompatImageView ivFlag;
    @BindView(R.id.tv_delivery_instructions)
    public AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.btn_pickup_proceed)
    public NeumorphButton btnPickupProceed;
    @BindView(R.id.rv_stores)
    public RecyclerView rvStores;
    /**
     * Overlay shown while the store picker has no suggestions; clicking it shows the message
     * asking the user to pick a city first.
     */
    @BindView(R.id.view_store)
    public View viewStore;
    @BindView(R.id.tv_store_detail_title)
    public AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.rv_banner)
    public RecyclerView rvBanner;
    @BindView(R.id.tv_store_pickup_title)
    public AppCompatTextView tvStorePickupTitle;
    @BindView(R.id.tv_store_pickup_subtitle)
    public AppCompatTextView tvStorePickupSubtitle;
    @BindView(R.id.tv_delivery_instruction_title)
    public AppCompatTextView tvDeliveryInstructionTitle;
    @BindView(R.id.cl_pickup_delivery_container)
    public ConstraintLayout clPickupDeliveryContainer;
    @BindView(R.id.cl_pickup_container)
    public ConstraintLayout clPickupContainer;
    @BindView(R.id.cl_pickup_scroll_container)
    public ConstraintLayout clPickupScrollContainer;
    @BindView(R.id.ll_drop_down)
    public ConstraintLayout llDropDown;
    @BindView(R.id.tv_pickup_delivery_instruction_max_counter)
    public AppCompatTextView tvPickupDeliveryInstructionMaxCounter;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    public AppCompatTextView tvPickupDeliveryInstructionHelper;
    /**
     * Store picker whose suggestion list is filled from the chosen city's stores by
     * showStoresForLocation and emptied whenever the city is cleared.
     */
    @BindView(R.id.et_store_auto)
    public KFCAutoCompleteView etStoreAuto;
    @BindView(R.id.v_city_anchor)
    public View vCityAnchor;
    /**
     * City picker; choosing an entry reaches onItemSelected with this view's id as the view id set
     * in onViewCreated.
     */
    @BindView(R.id.et_city_auto)
    public KFCAutoCompleteView etCityAuto;
    @BindView(R.id.v_state_anchor)
    public View vStateAnchor;
    @BindView(R.id.btn_use_my_current_location)
    public AppCompatTextView btnUseMyCurrentLocation;
    @BindView(R.id.tv_store_manually_label)
    public AppCompatTextView tvStoreManuallyLabel;
    @BindView(R.id.tv_scan_qr)
    public AppCompatTextView tvScanQR;
    @BindView(R.id.cl_manual_container)
    public ConstraintLayout clManualContainer;
    @BindView(R.id.tv_manual_store_label)
    public TextView tvManualStoreLabel;
    @BindView(R.id.iv_manual_input_store)
    public AppCompatImageView ivManualInputStore;
    @BindView(R.id.ll_manual_input_container)
    public LinearLayout llManualInputContainer;
    @BindView(R.id.tv_manual_submit)
    public AppCompatTextView tvManualSubmit;
    /**
     * Store-code field; it is made non-focusable while the scanner is shown, so a tap goes to
     * onViewClicked, which switches to manual entry.
     */
    @BindView(R.id.et_manual_store)
    public AppCompatEditText etManualStore;
    /**
     * Camera scanner view; it is started when shown, stopped in onPause and showPickupLayout,
     * restarted in onResume only while visible, and released in onDestroyView.
     */
    @BindView(R.id.qr_code_view)
    public QRCodeReaderView qrCodeView;
    @BindView(R.id.frame_use_scan_qr)
    public FrameLayout frameUseScanQr;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScroll;

    // ── Fields ────────────────────────────────────────────────────────────────

    public long startTime = 0L;

    /**
     * Set to true by every use-my-location control in onViewClicked.
     */
    public boolean usingCurrentLocation = false;

    /**
     * The open no-store bottom sheet; while it is non-null showNoStoreDialog shows no second
     * sheet, and its positive action sets it back to null.
     */
    public Dialog dialog;

    /**
     * Activity-scoped view model; its selected address, if any, supplies currentStore when the
     * view is created.
     */
    public CarhopStoreViewModel storeViewModel;
    /**
     * Read from the dine-in view model in onViewCreated and passed with every updateSelection
     * call.
     */
    public SavedAddress savedAddress;
    /**
     * Null until a store code is submitted, which sets it to MANUAL; it is passed as-is to the
     * tracking calls.
     */
    public String selectedAddressType;

    @Override
    public String getOrderType() {
        // Order type this location screen reports; the same DINEIN string tags the store, the
        // saved order type and the analytics calls below.
        return "DINEIN";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_dine_in;
    }

    /**
     * The hosting activity, checked and cast in onAttach and dropped in onDestroy; navigation,
     * menu refresh and flow switching all go through it.
     */
    public DineInHost host;
    public PickupStoreAdapter storeAdapter;
    public PickupViewModel dineInViewModel;
    /**
     * A null list counts as a non-empty cart in proceedWithPickup, so the menu-change confirmation
     * is shown when the cart is unknown.
     */
    public List<CartTable> cartItems;
    public boolean isForCheckout;
    public boolean isForCart;
    public boolean isForMenu;

    /**
     * Defaults to true, so the screen opens on the scanner unless the arguments carry the scan
     * flag set to false.
     */
    public boolean isForScan = true;
    /**
     * The store of the previously selected address, or null. proceedWithPickup falls back to it
     * when no store is picked, and the tracking calls send a single space in its place when it is
     * null.
     */
    public Store currentStore;
    /**
     * The store the user picked by list, autocomplete or code; hideStoreDetails resets it to null,
     * and proceedWithPickup only starts an order when it is non-null.
     */
    public Store selectedStore;
    // 1 = store list, 2 = QR scanner, 3 = manual store entry, 4 = list after leaving the scanner
    public int pickupState;
    public LocationHelper locationProvider;
    public List<PickupLocation> pickupLocations;
    /**
     * The full set of cities searched by the manual store-code lookup in onViewClicked.
     */
    public List<PickupLocation> allPickupLocations;
    /**
     * The city whose stores are in the store picker; its localized name goes to startOrder, or an
     * empty string when no city was chosen.
     */
    public PickupLocation selectedPickupLocation;
    public String qrScanResult;
    public BannerAdapter bannerAdapter;
    public Context context;
    /**
     * Passed on to the other order flows and the store detail intent; when true, the host's flow
     * is reset before the cart is cleared for a different menu.
     */
    public boolean isAutoOpenDetail;
    /**
     * Created in onViewCreated. scheduleQrView reads its keyboardHeight to pick a delay, and
     * onResume registers this fragment as its listener.
     */
    public LocationTracker bannerManager;
    public QrScannerViewModel qrViewModel;

    public boolean isLocationReady;
    public Snackbar noNetworkSnackbar;
    /**
     * Gate for requestLocationPermission; every use-my-location tap sets it back to true.
     */
    public boolean shouldRequestPermission = true;
    // Action retried once the network is back: 19 = proceed with the store, 21 = initial start
    public int pendingAction = 0;
    /**
     * Becomes true only when the user taps a use-my-location control, so showNoStoreDialog stays
     * silent for lookups the user did not ask for.
     */
    public boolean isLocationRequested;

    @Override
    public void onAttach(Context context) {
        // The context is kept for the colour and text-size lookups made later, in showQrScanner
        // and applyManualInputMargins.
        super.onAttach(context);
        this.context = context;
        // The host contract is enforced at attach time, so every later use of host can assume the
        // cast succeeded.
        if (!(context instanceof DineInHost)) {
            throw new IllegalStateException("Host must implement IDineInHost");
        }
        host = (DineInHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store adapter and the banner adapter are created once per fragment instance, survive
        // view re-creation, and are released in onDestroy.
        storeAdapter = new PickupStoreAdapter(this, "Dinin");
        if (getArguments() != null) {
            // Each flag is read only when its key is present, so a missing key keeps the field
            // default: false for most flags, true for the scan flag.
            if (getArguments().containsKey("isForCheckout")) {
                isForCheckout = getArguments().getBoolean("isForCheckout", false);
            }
            if (getArguments().containsKey("isForCart")) {
                isForCart = getArguments().getBoolean("isForCart", false);
            }
            if (getArguments().containsKey("IsForScan")) {
                isForScan = getArguments().getBoolean("IsForScan", false);
            }

            if (getArguments().containsKey("isMenu")) {
                isForMenu = getArguments().getBoolean("isMenu", false);
            }

            if (getArguments().containsKey("isAutoOpenDetail")) {
                isAutoOpenDetail = getArguments().getBoolean("isAutoOpenDetail", false);
            }
            if (!isForCheckout && !isForCart && !isForScan && !isForMenu) {
                if (isAutoOpenDetail) {
                }
            }
        }
        bannerAdapter = new BannerAdapter();
        pickupLocations = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        // Drops the references held past the view's life so the adapters, stores, lists and host
        // are not kept alive after the fragment is destroyed.
        bannerManager = null;
        storeAdapter = null;
        bannerAdapter = null;
        currentStore = null;
        selectedStore = null;
        host = null;
        cartItems = null;
        pickupLocations = null;
        allPickupLocations = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The camera, location updates, autocomplete views and any no-network snackbar are
        // released before super.onDestroyView, while the bound views are still set.
        if (qrCodeView != null) qrCodeView.release();
        if (locationProvider != null) locationProvider.stopLocationUpdates();
        if (etStoreAuto != null) etStoreAuto.release();
        if (etCityAuto != null) etCityAuto.release();
        if (noNetworkSnackbar != null && noNetworkSnackbar.isShown()) {
            noNetworkSnackbar.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera while the fragment is not visible; onResume starts it again if the
        // scanner is still showing.
        if (qrCodeView != null) qrCodeView.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 is the location request and 101 the camera request, matching
        // onRequestResult. For the camera, the stored don't-ask-again flag is refreshed before the
        // shared handler runs.
        if (requestCode == 100) {
            StringUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        } else if (requestCode == 101) {
            updateCameraPermission();
            StringUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onRetry() {
        // Repeats the action recorded in pendingAction. The default value 0, or any other value,
        // does nothing.
        switch (pendingAction) {
            case 19:
                proceedWithPickup();
                break;
            case 21:
                checkNetworkAndStart();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is restarted only when the scanner view is visible and the scanner view model
        // exists.
        if (qrCodeView.getVisibility() == View.VISIBLE && qrViewModel != null) {
            qrCodeView.start(getActivity(), qrViewModel.getDontAskAgainCamera());
        }
        // The tracker is created in onViewCreated, which runs before onResume, so it is set when
        // the listener is registered here.
        bannerManager.listener = this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dine-in view model is scoped to the activity, so it is shared with other screens of
        // that activity. The scanner view model below is scoped to this fragment.
        dineInViewModel = new ViewModelProvider(getActivity(), new ViewModelRepository(new ApiRepository(AppContainer.getInstance())))
                .get(PickupViewModel.class);

        qrViewModel = new ViewModelProvider(getViewModelStore(), AppComponent.getInstance().getViewModelFactory())
                .get(QrScannerViewModel.class);

        dineInViewModel.init(getActivity(), DineInFragment.class.getSimpleName());

        qrViewModel.waitTime.observe(getViewLifecycleOwner(), new WaitTimeObserver(this));

        qrViewModel.errors.observe(getViewLifecycleOwner(), new ErrorObserver(this));
        // Called after both observers are registered, so whatever the view model posts reaches
        // them.
        qrViewModel.postWaitTime();
        qrViewModel.postErrors();

        storeViewModel = new ViewModelProvider(getActivity().getViewModelStore(),
                new ViewModelFactoryImpl(new ViewModelRepositoryImpl(AppContainer.getInstance())))
                .get(CarhopStoreViewModel.class);


        // Without a previously selected address, currentStore stays null.
        if (storeViewModel.getSelectedAddress() != null)
            currentStore = storeViewModel.getSelectedAddress().getStore();

        dineInViewModel.pickupData.observe(getViewLifecycleOwner(), new StoresObserver(this));
        dineInViewModel.loadingData.observe(getViewLifecycleOwner(), new PickupStatusObserver(this));

        // These observers also use the view as lifecycle owner, so they are removed when the
        // view is destroyed, like the ones above.
        dineInViewModel.cartLiveData.observe(getViewLifecycleOwner(), new MenuObserver(this));
        savedAddress = dineInViewModel.getSavedAddress();
        dineInViewModel.orderLiveData.observe(getViewLifecycleOwner(), new ModeObserver(this));
        dineInViewModel.locationData.observe(getViewLifecycleOwner(), new PickupChangeObserver(this));
        dineInViewModel.getBanners("DINE_IN_BANNER_GROUP").observe(getViewLifecycleOwner(), new BannerObserver(this));
        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(storeAdapter);
        rvStores.setVisibility(View.GONE);
        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);
        // The starting state comes from the scan flag: 2 opens the scanner after a delay, and 1
        // shows the city and store list with banners.
        if (isForScan) {
            pickupState = 2;
            scheduleQrView();
        } else {
            pickupState = 1;
            showPickupLayout();
        }
        // Each autocomplete view gets its own id as viewId, which is how the shared onItemSelected
        // and onItemCleared callbacks tell the city picker from the store picker.
        int cityId = etCityAuto.getId();
        etCityAuto.listener = this;
        etCityAuto.viewId = cityId;
        int storeId = etStoreAuto.getId();
        etStoreAuto.listener = this;
        etStoreAuto.viewId = storeId;
        String flagUrl = AmountUtils.getFlagUrl(
                AppContainer.getInstance().preferences.getHomeImageUrl(),
                AppContainer.getInstance().preferences.getCountryKey());

        ImageLoader.with(ivFlag.getContext())
                .load(flagUrl)
                .into(ivFlag);
        // The scan entry is shown only when the view model reports QR as enabled.
        frameUseScanQr.setVisibility(dineInViewModel.isQrEnabled() ? View.VISIBLE : View.GONE);
        tvDeliveryInstructions.addTextChangedListener(new DeliveryInstructionWatcher(this));


        etManualStore.addTextChangedListener(new ManualStoreWatcher(this));
        // The hint and the helper note come from stored preference keys and fall back to the
        // bundled strings when those keys are absent.
        tvDeliveryInstructions.setHint(dineInViewModel.repository.dataManager.preferences.sharedPreferences.getString("DINE_IN_PLACEHOLDER",
                AppResources.getInstance().getString(R.string.dine_in_placeholder)));
        tvPickupDeliveryInstructionHelper.setText(dineInViewModel.repository.dataManager.preferences.sharedPreferences.getString("DINE_IN_NOTE",
                AppResources.getInstance().getString(R.string.dine_in_note)));

        tvStorePickupTitle.setText(getString(R.string.s_dine_store_title));


        // The instruction length limit depends on language: 20 characters when the language code
        // is En, and 10 for any other value, such as Ar.
        AmountUtils.setMaxLength(tvDeliveryInstructions, dineInViewModel.getLanguage().equals("En") ? 20 : 10);
        AmountUtils.applyInputFilter(tvDeliveryInstructions);

        AppContainer.getInstance().countryChangeLiveData.observe(getViewLifecycleOwner(), new BannerVisibilityObserver(this));

        // Runs the start check; with a network it continues 300 ms later through
        // CheckNetworkRunnable, and without one it shows the retry snackbar.
        checkNetworkAndStart();

        bannerManager = new LocationTracker(getActivity());
        // Posted so the runnable runs after the container has been laid out.
        clPickupContainer.post(new ClPickupPostRunnable(this));

        AppPreferences.getInstance().setCurrentMode("DINEIN");

        dineInViewModel.trackScreenView();
    }

    public final void checkNetworkAndStart() {
        // pendingAction is set before the check, so a retry from the snackbar repeats this start
        // sequence.
        pendingAction = 21;
        if (NetworkUtils.isNetworkAvailable()) {
            new Handler().postDelayed(new CheckNetworkRunnable(this), 300L);
        } else {
            // The snackbar is kept so onDestroyView can dismiss it if it is still shown.
            noNetworkSnackbar = AmountUtils.showSnackbar(getActivity(), clPickupContainer,
                    getString(R.string.no_network_error_msg), "DineInPage", this);
        }
    }

    public final void requestLocationPermission() {
        // Each permitted request builds a new LocationHelper, replacing any earlier one, before
        // asking for the permission.
        if (shouldRequestPermission) {
            locationProvider = new LocationHelper(getActivity());
            StringUtils.requestLocationPermission(getActivity(), this);
        }
    }

    @Override
    public void onRequestResult(int requestCode) {
        // After the location permission, the last known location is delivered to
        // onLocationReceived. After the camera permission, the scanner starts only if the activity
        // is not finishing and the permission is now held.
        if (requestCode == 100) {
            if (locationProvider != null) {
                locationProvider.requestLastLocation(this::onLocationReceived);
            }
        } else if (requestCode == 101) {
            if (!getActivity().isFinishing() && StringUtils.hasCameraPermission(getActivity())) {
                qrCodeView.start(getActivity(), qrViewModel.getDontAskAgainCamera());
            }
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        // Ignore locations that arrive while the QR scanner is shown
        if (getView() == null || location == null) return;

        // A location arriving in state 2 (scanner) is dropped, and updates keep running.
        if (pickupState == 2) {
            return;
        }

        // Updates are stopped after the first usable fix. The location is also handed to the
        // observer, which gets the nearby stores for that point.
        locationProvider.stopLocationUpdates();
        showProgress();

        dineInViewModel.getNearbyStores(location.getLatitude(), location.getLongitude()).observe(getViewLifecycleOwner(), new LocationStoresObserver(this, location));
    }

    @Override
    public void onLocationPermissionResult(boolean granted, int requestCode) {
        // With the location request granted, a dialog is shown whose negative action asks for both
        // location permissions again. Without it, the location sheet opens with this fragment as
        // listener, whose onNegative opens the location settings.
        if (requestCode == 100) {
            if (granted) {
                AppDialogs.showLocationPermissionDialog(getActivity(), new AppDialogs.DialogActionListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                100);
                    }
                });
            } else {
                AppDialogs.showLocationSheet(getActivity(), this);
            }
        } else if (requestCode == 101) {
            // The camera request code goes to the camera denial path.
            onLocationPermissionDenied(granted);
        }
    }

    @Override
    public void onLocationPermissionDenied(boolean permanentlyDenied) {
        // Three outcomes. If the stored don't-ask-again flag is set, the app settings screen opens
        // with request 102, and onActivityResult refreshes the flag on return. Otherwise a
        // permanent denial shows the rationale, and anything else asks again.
        if (qrViewModel.getDontAskAgainCamera()) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivityForResult(intent, 102);
        } else if (permanentlyDenied) {
            StringUtils.showCameraRationale(getActivity());
        } else {
            StringUtils.requestCameraPermission(getActivity(), this);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int orientation) {
        Log.i("DineInFragment", "onKeyboardHeightChanged in pixels: " + keyboardHeight + " " + (orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape"));
        if (nestedScroll != null) {
            // When the keyboard opens and the store-code field is not focused, the bottom padding
            // grows by the keyboard height. The scroll to the picker area waits 100 ms so it uses
            // the padded layout.
            if (keyboardHeight > 0) {
                if (!etManualStore.hasFocus()) {
                    clPickupScrollContainer.setPadding(0, 0, 0, keyboardHeight);
                    nestedScroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nestedScroll.smoothScrollTo(0, (int) llDropDown.getY());
                        }
                    }, 100L);
                }
            } else {
                // When the keyboard closes, the padding returns to 20 dp and the view scrolls back
                // to the top.
                clPickupScrollContainer.setPadding(0, 0, 0, AmountUtils.dpToPx(20));
                nestedScroll.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * Shows the store selection layout and hides the QR scanner.
     */
    public final void showPickupLayout() {
        // Shared reset for states 1, 3 and 4, and the first step of showQrScanner. It clears both
        // pickers, shows the list controls and stops the camera before the state-specific part.
        qrCodeView.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);
        etCityAuto.clearText();
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        updateViewStoreVisibility(null);
        tvDeliveryInstructionTitle.setVisibility(View.VISIBLE);
        clPickupDeliveryContainer.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);
        etManualStore.setFocusableInTouchMode(true);
        qrCodeView.stop();
        // State 1 shows banners and hides the manual box; state 3 shows the box and focuses it;
        // state 4 shows the box without focus. State 2 leaves both as they were, because
        // showQrScanner sets them itself.
        if (pickupState == 1) {
            clManualContainer.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
        } else if (pickupState == 3) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
            focusManualInput();
        } else if (pickupState == 4) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
        }
        applyManualInputMargins(true);
        // The scroll view's height is set to 0 here, and showQrScanner switches it to wrap
        // content, so whichever layout runs last decides its height.
        ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        layoutParams.height = 0;
        nestedScroll.setLayoutParams(layoutParams);
        etCityAuto.reset();
        etStoreAuto.reset();
    }

    public final void focusManualInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);
        // The keyboard is shown 200 ms later, after the focus request has taken effect.
        etManualStore.postDelayed(this::showKeyboard, 200L);
    }

    public final void resetStoreSelection() {
        // Returns the screen to no city and no store: the selection, detail list, picker texts and
        // store suggestions are cleared, and the overlay is shown.
        selectedStore = null;
        hideStoreDetails();
        etCityAuto.clearText();
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        updateViewStoreVisibility(null);
    }

    public final void applyManualInputMargins(boolean large) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();

        // The margins are the same in both branches. Only text size differs: the list layout
        // (true) gives the submit button and the field 14 sp, and the scanner layout (false) gives
        // the button 11 sp and leaves the field's size unchanged.
        if (large) {
            params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            layoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvManualSubmit.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context));
            etManualStore.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context));
        } else {
            params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            layoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvManualSubmit.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), context));
        }

        llManualInputContainer.setLayoutParams(params);
        tvManualStoreLabel.setLayoutParams(layoutParams);
    }

    public final void scheduleQrView() {
        // The keyboard is hidden first. The scanner then opens after 50 ms if the tracker last saw
        // a keyboard, or 300 ms otherwise. The 300 ms path rechecks that the activity and view
        // still exist, and showQrScanner itself returns when qrCodeView is null.
        AmountUtils.hideKeyboard(getActivity());
        if (bannerManager != null && bannerManager.keyboardHeight > 0) {
            new Handler().postDelayed(this::showQrScanner, 50L);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && getView() != null) {
                        showQrScanner();
                    }
                }
            }, 300L);
        }
    }

    public final void showQrScanner() {
        if (qrCodeView == null) return;
        // showPickupLayout runs first to clear the pickers and stop the camera; the lines after it
        // then hide the list-only controls, so this order decides which views end up visible.
        showPickupLayout();
        clPickupContainer.setBackgroundColor(context.getColor(R.color.c_location_bg));
        applyManualInputMargins(false);
        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        tvDeliveryInstructionTitle.setVisibility(View.GONE);
        clPickupDeliveryContainer.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);
        // The code field is emptied and made non-focusable, so a tap on it reaches onViewClicked
        // and moves to state 3 instead of typing inside the scanner layout.
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(false);
        clManualContainer.setVisibility(View.VISIBLE);
        tvManualSubmit.setVisibility(View.VISIBLE);
        // The submit button now reads select-from-list; onViewClicked compares against this text
        // to know the button should leave the scanner.
        tvManualSubmit.setText(getString(R.string.select_from_list));
        hideStoreDetails();
        qrCodeView.scanListener = this;
        qrCodeView.mode = 2;
        qrCodeView.start(getActivity(), qrViewModel.getDontAskAgainCamera());
        ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        // Wrap content replaces the 0 height set by showPickupLayout just above.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(layoutParams);
        qrCodeView.init(getActivity());
    }

    @Override
    public void onQrScannerClosed() {
        // Closing the scanner moves the screen to state 4 only if it is still in state 2; in any
        // other state nothing changes.
        if (pickupState == 2) {
            pickupState = 4;
            showPickupLayout();
        }
    }

    /**
     * Show pickup location stores for selected city
     */
    public final void showStoresForLocation(PickupLocation pickupLocation) {
        // Clear store selection
        etStoreAuto.clearText();
        // This clears selectedStore, so when a code lookup fills both pickers, this method must
        // run before showStoreDetail sets the store.
        hideStoreDetails();

        // Set the selected pickup location
        selectedPickupLocation = pickupLocation;

        // Show store suggestions
        List<Store> stores = dineInViewModel.filterStores(pickupLocation.getStores());
        // A new list is handed to the picker. An empty filter result leaves no suggestions and
        // shows the overlay through updateViewStoreVisibility.
        etStoreAuto.setAutoCompleteList(new ArrayList<>(stores));
        updateViewStoreVisibility(stores);
        dineInViewModel.onCitySelected();
    }

    /**
     * Show store detail
     */
    public final void showStoreDetail(Store store) {
        // A null store only hides the detail title and list; the proceed button follows rvStores
        // visibility through updateProceedButton.
        selectedStore = store;
        AmountUtils.hideKeyboard(getActivity());
        if (store != null) {
            dineInViewModel.clearStores();
            ArrayList<Store> singleStoreList = new ArrayList<>();

            singleStoreList.clear();
            singleStoreList.add(store);

            // The view model's store list is cleared and replaced by a one-element list at index
            // 0, so the detail list shows just this store.
            dineInViewModel.onStoreSelected(singleStoreList, 0, "DINEIN");
            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);
            updateProceedButton();
        } else {
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            updateProceedButton();
        }
    }

    /**
     * Proceed with store pickup
     */
    public final void proceedWithPickup() {
        // The selection is recorded first, with the picked store or else currentStore, even when
        // no order is started below.
        dineInViewModel.updateSelection(savedAddress, selectedStore == null ? currentStore : selectedStore, "MANUAL", "DINEIN");

        // Recorded before the network check, so a retry from the no-network snackbar calls this
        // method again.
        pendingAction = 19;
        if (NetworkUtils.isNetworkAvailable()) {
            // With no store selected, nothing else happens.
            if (selectedStore != null) {

                if (tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null) {
                    String instruction = tvDeliveryInstructions.getText().toString();
                    selectedStore.setDeliveryInstructions(instruction);
                }

                selectedStore.setAddressType("DINEIN");
                selectedStore.setAddressSubType("DINEIN");

                // The confirmation appears when the store's menu id or menu temp id differs from
                // the view model's, and the cart is null or non-empty. For example, menu 7 against
                // current menu 5 with two cart items shows the dialog; the same menu and temp id
                // skip it.
                if(!(selectedStore.getMenuId()==dineInViewModel.getMenuId() && selectedStore.getMenuTempId()==dineInViewModel.getMenuTempId())){
                    if (cartItems == null || cartItems.size() != 0) {

                        AppDialogs.showChangeCountryConfirmationWithDismiss(getActivity(), dineInViewModel.getDialogTitle(), dineInViewModel.getDialogMessage(), dineInViewModel.getDialogPositiveText(), dineInViewModel.getDialogNegativeText(), true, new AppDialogs.DialogActionListener() {
                            @Override
                            public void onPositive() {
                                showProgress();
                                if (isAutoOpenDetail) {
                                    host.resetFlow();
                                }
                                dineInViewModel.clearCart();
                                host.refreshMenu();
                                dineInViewModel.analytics.resetAnalytics();
                                dineInViewModel.saveOrderType("DINEIN", selectedStore);
                                // Confirming clears the cart, refreshes the host's menu, resets
                                // analytics, and then saves the order type and starts the order;
                                // the direct path below does the same except the analytics reset.
                                // Declining leaves everything as it was.
                                dineInViewModel.startOrder(selectedStore, 4, selectedPickupLocation != null ? selectedPickupLocation.getLocalizedName() : "");
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
                        // Returning here keeps the direct path below from also starting the order
                        // while the dialog is open.
                        return;
                    }}


                showProgress();
                // Reached for the same menu, or for a different menu with an empty cart. Only the
                // latter clears the cart and refreshes the menu.
                if (!(selectedStore.getMenuId()==dineInViewModel.getMenuId() && selectedStore.getMenuTempId()==dineInViewModel.getMenuTempId())) {
                    if(isAutoOpenDetail){
                        host.resetFlow();
                    }
                    dineInViewModel.clearCart();
                    host.refreshMenu();
                }
                dineInViewModel.saveOrderType("DINEIN", selectedStore);

                dineInViewModel.startOrder(selectedStore, 4, selectedPickupLocation != null ? selectedPickupLocation.getLocalizedName() : "");
            }
        } else {
            noNetworkSnackbar = AmountUtils.showSnackbar(getActivity(), clPickupContainer,
                    getString(R.string.no_network_error_msg), "DineInPage", this);
        }
    }

    /**
     * Show dialog when no stores found nearby
     */
    public final void showNoStoreDialog() {
        // Shown only when no such sheet is already open and the lookup came from a user tap on a
        // location control.
        if (dialog == null && isLocationRequested) {
            dineInViewModel.trackPickupClick(currentStore, "UseMyLocation", "DINEIN");
            dialog = AppDialogs.showCommonBottomSheet(getActivity(),
                    getString(R.string.oops),
                    getString(R.string.error_pick_up_no_store_found),
                    getString(R.string.dismiss),
                    "",
                    new AppDialogs.DialogActionListener() {
                        @Override
                        public void onNegative() {
                        }

                        @Override
                        public void onPositive() {
                            // Clearing the reference allows a later lookup to open the sheet
                            // again; the city text is emptied as well.
                            dialog = null;
                            if (etCityAuto != null) {
                                etCityAuto.setText("");
                            }
                        }
                    });
        }
    }

    public final void hideStoreDetails() {
        // The button is disabled directly, and updateProceedButton then applies the disabled
        // colours because the store list is now hidden.
        selectedStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        btnPickupProceed.setEnabled(false);
        updateProceedButton();
    }

    public final void updateProceedButton() {
        // The button's state follows rvStores visibility alone: a visible list means a store is
        // shown and can be confirmed.
        if (rvStores.getVisibility() == View.VISIBLE) {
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

    public final void updateViewStoreVisibility(List<Store> list) {
        // A null or empty list shows the overlay; one store or more hides it.
        if (list!=null && list.size() > 0) {
            viewStore.setVisibility(View.GONE);
        }else{
            viewStore.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_scan_qr, R.id.iv_qr, R.id.frame_use_scan_qr, R.id.ll_use_my_location, R.id.iv_gps,
            R.id.frame_use_my_location, R.id.nib_back, R.id.btn_pickup_proceed, R.id.btn_use_my_current_location,
            R.id.tv_scan_qr, R.id.tv_manual_submit, R.id.ll_manual_input_container, R.id.et_manual_store,
            R.id.ll_change_country, R.id.view_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_use_my_current_location:
            case R.id.frame_use_my_location:
            case R.id.ll_use_my_location:
            case R.id.iv_gps:
                // Each location control resets the permission gate and marks the lookup as
                // user-requested, then records UseMyLocation as the selection method.
                usingCurrentLocation = true;
                shouldRequestPermission = true;
                isLocationRequested = true;
                requestLocationPermission();
                dineInViewModel.updateSelection(savedAddress, currentStore, "UseMyLocation", "DINEIN");
                break;
            case R.id.view_store:
                showMessage(getString(R.string.plz_select_city_from_dropdown), "PickUpPage", AppContainer.getInstance().preferences.getAppLanguage());
                break;
            case R.id.frame_use_scan_qr:
            case R.id.iv_qr:
            case R.id.ll_scan_qr:
            case R.id.tv_scan_qr:
                // Any scan control moves to state 2 and opens the scanner with the same delay
                // rules as the initial start.
                pickupState = 2;
                scheduleQrView();
                dineInViewModel.analytics.logScanQr("DineIn", null, "Click", 0, null);

                break;
            case R.id.nib_back:
                // onLeaveScreen runs before the host navigates back.
                onLeaveScreen();
                host.navigateBack();
                break;
            case R.id.ll_change_country:
                dineInViewModel.trackEvent("ChangeCountryOnDineIn", "ClickOnChangeCountry");
                // The country sheet opens only once the configuration is loaded, and it is told
                // whether the cart has items.
                if (AppContainer.getInstance().configLiveData.getValue() != null) {
                    AppDialogs.showChangeCountrySheet(getActivity(),
                            getString(R.string.change_country),
                            getString(R.string.pickup_des_country_change),
                            getString(R.string.done),
                            AppContainer.getInstance().configLiveData.getValue().data.getCountrySpecificValidation(),
                            cartItems != null && cartItems.size() > 0,
                            false,
                            false,false,
                            new CountryChangeCallback(this));
                }
                break;
            case R.id.btn_pickup_proceed:
                proceedWithPickup();
                break;
            case R.id.et_manual_store:
            case R.id.ll_manual_input_container:
                // A tap while scanning switches to manual entry (state 3) and hides the submit
                // button; in the list states it only focuses the field.
                if (pickupState == 2) {
                    pickupState = 3;
                    showPickupLayout();
                    focusManualInput();
                    tvManualSubmit.setVisibility(View.GONE);
                } else {
                    focusManualInput();
                }
                break;
            case R.id.tv_manual_submit:
                selectedAddressType = "MANUAL";
                // The submit button has two roles. With an editable, non-blank code it runs the
                // lookup; otherwise its text decides whether it leaves the scanner or unlocks the
                // field for a new code.
                if (etManualStore.isEnabled() && !StringUtils.isEmpty(etManualStore.getText().toString().trim())) {
                    // The field is locked and the button becomes change, so the next tap lands in
                    // the else branch and unlocks it.
                    etManualStore.setEnabled(false);
                    tvManualSubmit.setText(getString(R.string.change));
                    tvManualSubmit.setVisibility(View.VISIBLE);
                    // The lookup returns the matching city and store as a pair, or null when no
                    // store in allPickupLocations has that code.
                    Pair<PickupLocation, Store> result = dineInViewModel.findStoreByCode(BundleUtils.getText(etManualStore), allPickupLocations);
                    if (result != null) {
                        if (result.second.getServices()!=null){
                            // Only a store whose dine-in service value is 1 is accepted; other
                            // stores trigger the scanner's invalid-store message.
                            if (result.second.getServices().getDin() == 1) {
                                // The city is filled in before the store because
                                // showStoresForLocation clears the selected store, which
                                // showStoreDetail then sets again.
                                etCityAuto.setText(result.first.getLocalizedName());
                                showStoresForLocation(result.first);
                                showStoreDetail(result.second);
                                rvStores.setVisibility(View.VISIBLE);
                                etStoreAuto.setText(result.second.getLocalizedName());
                                etStoreAuto.setAutoCompleteList(new ArrayList(dineInViewModel.filterStores(result.first.getStores())));
                                updateViewStoreVisibility(dineInViewModel.filterStores(result.first.getStores()));
                                btnPickupProceed.setEnabled(true);
                                updateProceedButton();
                                dineInViewModel.analytics.logScanQr("DineIn", "ValidStoreID", "EnterStoreID", result.second.getStoreId(), null);
                            } else {
                                dineInViewModel.analytics.logScanQr("DineIn", "InValidStoreID", "EnterStoreID", 0, null);
                                qrCodeView.showInvalidStore(result.second,getString(R.string.dine_in));
                            }
                        }
                    } else {
                        dineInViewModel.analytics.logScanQr("DineIn", "InValidStoreID", "EnterStoreID", 0, null);
                        qrCodeView.showQrError(qrScanResult);


                        //error log
                        String address=currentStore!=null ? currentStore.getAddressSubType() : " ";
                        // With no current store, single-space placeholders are sent for the name
                        // and address in the error log.
                        String storeName=currentStore!=null ? currentStore.getLocalizedName() : " ";
                        dineInViewModel.trackInvalidStore(storeName, address, selectedAddressType);
                    }
                } else {
                    // In state 2 the select-from-list text returns to the list (state 4); in any
                    // other state with that text the tap does nothing.
                    if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                        if (pickupState == 2) {
                            pickupState = 4;
                            showPickupLayout();
                            tvManualSubmit.setVisibility(View.GONE);
                        }
                    } else {
                        // The change text means a code was already submitted; the field is
                        // emptied, unlocked and focused for a new code.
                        etManualStore.setText(null);
                        etManualStore.setEnabled(true);
                        focusManualInput();
                        tvManualSubmit.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handle an item selected from the autocomplete dropdown: a city (PickupLocation)
     * or a store (Store).
     */
    @Override
    public void onItemSelected(Object item, int autoCompleteViewId) {
        // The id matches the viewId given to each autocomplete view in onViewCreated; an unknown
        // id is ignored.
        switch (autoCompleteViewId) {
            case R.id.et_city_auto:
                // User selected a city — expose store list for that city
                if (item instanceof PickupLocation) {
                    PickupLocation selectedCity = (PickupLocation) item;
                    if (selectedCity != null) {
                        showStoresForLocation(selectedCity);
                        // Clear any previously selected store so the detail panel is hidden
                        showStoreDetail(null);
                    }
                }
                break;
            case R.id.et_store_auto:
                // User selected a store — show its detail card
                if (item instanceof Store) {
                    selectedStore = (Store) item;
                    if (selectedStore != null && isAdded()) {
                        // The list is made visible before showStoreDetail, which then enables the
                        // proceed button through updateProceedButton.
                        rvStores.setVisibility(View.VISIBLE);
                        showStoreDetail(selectedStore);
                    }
                }
                break;
        }
    }

    /**
     * Called when text is cleared or the user deletes a previously selected item.
     * Resets the corresponding view to its idle state.
     */
    @Override
    public void onItemCleared(int autoCompleteViewId) {
        // Clearing the city also empties the store picker, while clearing the store only acts if a
        // store was selected and the fragment is attached.
        switch (autoCompleteViewId) {
            case R.id.et_city_auto:
                // City was cleared — wipe the store detail panel too
                etStoreAuto.setAutoCompleteList(null);
                updateViewStoreVisibility(null);
                etStoreAuto.clearText();
                hideStoreDetails();
                break;
            // The city selection and the store suggestions stay as they were; only the store
            // detail and proceed button are reset.
            case R.id.et_store_auto:
                // Single store was deselected
                if (selectedStore != null && isAdded()) {
                    hideStoreDetails();
                }
                break;
        }
    }

    /**
     * KFCAutoCompleteView asks the fragment to launch an intent on its behalf.
     */
    @Override
    public void launchIntentForResult(int requestCode, Intent intent) {
        // The result comes back through onActivityResult, which passes every code except 102 to
        // the scanner view.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Two separate checks run on each result. A successful result for 900 retries the location
     * fetch, and any other result hides the progress. Then 102 refreshes the camera flag, and
     * every other code, 900 included, goes to the scanner's result handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location settings result
        if (900 == requestCode && Activity.RESULT_OK == resultCode) {
            // Retry fetching location
            if (locationProvider != null) {
                // After the location settings screen returns OK, the last location is requested
                // again through this fragment's listener.
                locationProvider.requestLastLocation(this);
            }
        } else {
            hideProgress();
        }
        // Returned from the app settings screen
        if (102 == requestCode) {
            // Back from the app settings screen, where the user may have granted the camera.
            updateCameraPermission();
        } else {
            qrCodeView.handleResult(requestCode, data);

        }
    }

    @Override
    public void onStoreClicked(Store store, int position) {
        // The adapter's whole list and the tapped position are handed over, unlike
        // showStoreDetail, which passes a one-store list.
        selectedStore = store;
        dineInViewModel.onStoreSelected(storeAdapter.stores, position, "DINEIN");
    }

    @Override
    public void onOrderTypeSelected(String orderType) {
        // The screen is left before the chosen flow opens. This fragment is removed afterwards for
        // every type, including an unknown one that opens nothing.
        onLeaveScreen();
        switch (orderType) {
            case "STORE":
                // The screen's flags are passed on, with the scan flag set to false for the store
                // and carhop flows.
                host.openStoreFlow(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;
            case "CARHOP":
                host.openCarhopFlow(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;
            case "DELIVERY":
                host.openDeliveryFlow(isForCheckout, isForCart, isForMenu, isAutoOpenDetail);
                break;
            case "DRIVETHRU":
                host.openDriveThruFlow(isForCheckout, isForCart, false);
                break;
            default:
                break;
        }
        host.removeFragment(DineInFragment.class.getSimpleName());
    }

    @Override
    public void onStoreMapClicked(Store store) {
    }

    @Override
    public void onScanStopped() {
    }

    /**
     * Update camera permission status
     */
    public final void updateCameraPermission() {
        // The don't-ask-again flag is stored as not having the camera permission, so granting it
        // clears the flag and denying sets it.
        if (qrViewModel != null) {
            qrViewModel.setDontAskAgainCamera(!StringUtils.hasPermissions(getActivity(), Arrays.asList(android.Manifest.permission.CAMERA)));
        }
    }

    @Override
    public void onQrCodeScanned(String actionName, String status, String qrCode, String url) {
        // Records QR-code as the selection method. The log calls that follow send a single-space
        // placeholder for the store id and name when there is no current store.
        dineInViewModel.updateSelection(savedAddress, currentStore, "QR-code", "DINEIN");
        if (qrViewModel != null) {
            qrViewModel.analytics.logScanQr(actionName, status, qrCode, 0, url);
            String address=currentStore!=null ? String.valueOf(currentStore.getStoreId()) : " ";
            String storeName=currentStore!=null ? currentStore.getLocalizedName() : " ";
            qrViewModel.logQrAttempt(storeName, address);
            // The extra pickup tracking is sent only when the status equals InValidQR.
            if (status!=null && status.equals("InValidQR")) {
                dineInViewModel.trackPickupClick(currentStore, "QR-code", "DINEIN");

            }
        }
    }

    @Override
    public void onScanClosed() {
        // Only tracking happens here: the back action is logged with the current store's address
        // subtype and name, or single spaces when there is none.
        String address=currentStore!=null ? currentStore.getAddressSubType() : " ";
        String storeName=currentStore!=null ? currentStore.getLocalizedName() : " ";

        dineInViewModel.trackStoreBack(storeName,address, selectedAddressType);
    }

    @Override
    public void onScanError() {
        // A scan error is logged twice, once as a QR store event with the placeholders and once as
        // a pickup click with no store.
        String address=currentStore!=null ? currentStore.getAddressSubType() : " ";
        String storeName=currentStore!=null ? currentStore.getLocalizedName() : " ";
        dineInViewModel.trackQrStoreSelected(storeName, address,selectedAddressType );
        dineInViewModel.trackPickupClick(null, "QR-code", "DINEIN");
    }

    @Override
    public void openStoreDetail(Intent intent, String url) {
        // Progress is hidden only while the view exists and the fragment is attached.
        if (getView() != null && isAdded()) {
            hideProgress();
        }
        host.navigateBack();
        intent.putExtra("isAutoOpenDetail", isAutoOpenDetail);
        // The intent, carrying the auto-open flag, is published on the shared view model as a
        // one-time Event after the host navigates back.
        dineInViewModel.navigationEvent.setValue(new Event<>(intent));
    }

    @Override
    public void onNegative() {
        // Used when this fragment is the dialog listener, as for the location sheet: its negative
        // action opens the location settings.
        openLocationSettings();
    }

    @Override
    public void onPositive() {
    }

    /**
     * A store link was scanned: the screen leaves the scanner for the store list and takes the
     * link's store number as a typed store code, so the code's checks apply.
     */
    @Override
    public void onStoreCodeScanned(String storeCode) {
        // Moving to state 4 re-enables the code field through showPickupLayout. With the code
        // placed in it, the simulated submit tap then runs the same lookup and checks as a typed
        // code.
        pickupState = 4;
        showPickupLayout();
        etManualStore.setText(storeCode);
        onViewClicked(tvManualSubmit);
    }

    /**
     * Contract the hosting activity must meet, checked in onAttach; this fragment uses it to
     * navigate back, refresh the menu, reset the flow, open the other order flows and remove
     * itself.
     */
    public interface DineInHost extends FragmentHost {

        void finishFlow();

        void hideLoading();

        void setLoadingVisible(boolean visible);

        void clearSelection();

        void updateLocation(int storeId, Location location);

        void setDineInMode(boolean isDineIn);

        void openCarhopFlow(boolean isForCheckout, boolean isForCart, boolean isDriveThru, boolean isMenu, boolean isAutoOpenDetail);

        void openStoreFlow(boolean isForCheckout, boolean isForCart, boolean isDriveThru, boolean isMenu, boolean isAutoOpenDetail);

        void openDriveThruFlow(boolean isForCheckout, boolean isForCart, boolean isDriveThru);

        /**
         * Called after the cart is cleared for a store with a different menu.
         */
        void refreshMenu();

        /**
         * Called before the cart is cleared, and only when the screen was opened with the
         * auto-open-detail flag.
         */
        void resetFlow();

        void openDeliveryFlow(boolean isForCheckout, boolean isForCart, boolean isMenu, boolean isAutoOpenDetail);

        void openPickupFlow(boolean isForCheckout, boolean isForCart, boolean isMenu, boolean isAutoOpenDetail);

        void showHomeScreen();

        void openStoreDetail(Store store, boolean isForCheckout, boolean isForCart, boolean isMenu, boolean isAutoOpenDetail);
    }
}
