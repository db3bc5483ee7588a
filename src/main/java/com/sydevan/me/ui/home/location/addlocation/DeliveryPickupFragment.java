/*
 * Runs the store pickup screen, where the user finds a store in one of four ways: picking a city
 * and then a store from two autocomplete fields, typing a store code, scanning a QR code, or using
 * the device location to look up nearby stores. The proceed button then records the choice and
 * starts an order for it. pickupState (select, scanner, manual or default) decides which layout
 * showManualLayout or showQrScanner builds. currentStore holds the store that proceed will act on.
 * Data arrives through activity- and fragment-scoped view models, read by observer objects that
 * are each built with this fragment. Network-dependent actions store pendingAction first, so the
 * no-network snackbar's retry repeats them through onRetry.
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
import androidx.lifecycle.ViewModelProvider;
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
import app.shared.CarhopStoreViewModel;
import app.shared.CountryChangeCallback;
import app.shared.BundleUtils;
import app.shared.ContainerPostRunnable;
import app.shared.DeliveryInstructionWatcher;
import app.shared.DisabledTouchListener;
import app.shared.FragmentHost;
import app.shared.GuestLoginListener;
import app.shared.ImageLoader;
import app.shared.KeyedObserver;
import app.shared.LoadingObserver;
import app.shared.LocationHelper;
import app.shared.LocationListener;
import app.shared.LocationLookupObserver;
import app.shared.LocationTracker;
import app.shared.ManualStoreWatcher;
import app.shared.NetworkUtils;
import app.shared.OrderTypeObserver;
import app.shared.PermissionRequester;
import app.shared.PickupDataObserver;
import app.shared.PickupViewModel;
import app.shared.ViewModelRepository;
import app.shared.ErrorObserver;
import app.shared.WaitTimeObserver;
import app.shared.QrScannerViewModel;
import app.shared.ScanCallback;
import app.shared.ScanDelayRunnable;
import app.shared.StoreLocationObserver;
import app.shared.StoreSelectionObserver;
import app.shared.StringUtils;
import app.shared.ViewModelFactoryImpl;
import app.shared.ViewModelRepositoryImpl;

/**
 * Implements the callback interfaces of the store adapter, the autocomplete views, the QR reader,
 * dialogs and the location helpers, so each of them reports back to this one object. Fields are
 * public, and helper objects such as the observers, watchers and runnables are built with this
 * instance.
 */
public class DeliveryPickupFragment extends LocationBaseFragment implements PickupStoreAdapter.StoreListener, LocationListener, AppDialogs.DialogActionListener, LocationHelper.LocationResultListener, ScanCallback,
        QRCodeReaderView.ScanListener, KFCAutoCompleteView.AutoCompleteListener, GuestLoginListener {

    public static final int DEFAULT_MODE = 0;

    // Screen states of the pickup layout
    private static final int SELECT_STATE = 1;
    /**
     * The QR scanner layout is showing. This state is set by any scan entry point, and also up
     * front when the IsForScan argument is true.
     */
    private static final int PICKUP_STATE = 2;
    /**
     * The store-code box is showing and takes focus. This state is reached by tapping the code
     * field while the scanner is open.
     */
    private static final int MANUAL_STATE = 3;
    /**
     * The store-code box is showing without taking focus. This state is reached when the scanner
     * closes, when a store link is scanned, or when "select from list" is pressed in the scanner.
     */
    private static final int DEFAULT_STATE = 4;

    // Actions repeated when the no-network snackbar is retried
    private final static int PENDING_ACTION_DONE_BUTTON = 19;
    /**
     * onRetry switches on these values, so they only need to differ from each other and from the
     * initial 0. With any other value, a retry does nothing.
     */
    private final static int PENDING_ACTION_FETCH_PICKUP = 21;

    @BindView(R.id.rv_banner)
    public RecyclerView rvBanner;
    @BindView(R.id.btn_use_my_current_location)
    public AppCompatTextView btnUseMyCurrentLocation;
    @BindView(R.id.ll_drop_down)
    public ConstraintLayout llDropDown;
    @BindView(R.id.tv_store_detail_title)
    public AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.tv_store_manually_label)
    public AppCompatTextView tvStoreManuallyLabel;
    @BindView(R.id.btn_pickup_proceed)
    public NeumorphButton btnPickupProceed;
    @BindView(R.id.cl_pickup_scroll_container)
    public ConstraintLayout clPickupScrollContainer;
    @BindView(R.id.cl_pickup_container)
    public ConstraintLayout clPickupContainer;
    @BindView(R.id.rb_pickup_carhop)
    public AppCompatRadioButton rbPickupCarhop;
    @BindView(R.id.rb_pickup_pickup)
    public AppCompatRadioButton rbPickupPickup;
    @BindView(R.id.rv_stores)
    public RecyclerView rvStores;
    @BindView(R.id.iv_carhop)
    public AppCompatImageView ivCarhop;
    @BindView(R.id.iv_pickup)
    public AppCompatImageView ivPickup;
    @BindView(R.id.tv_pickup_carhop_radio_title)
    public AppCompatTextView tvPickupCarhopRadioTitle;
    @BindView(R.id.tv_pickup_pickup_radio_title)
    public AppCompatTextView tvPickupPickupRadioTitle;
    @BindView(R.id.tv_pickup_carhop_radio_subtitle)
    public AppCompatTextView tvPickupCarhopRadioSubtitle;
    @BindView(R.id.tv_pickup_pickup_radio_subtitle)
    public AppCompatTextView tvPickupPickupRadioSubtitle;
    @BindView(R.id.tv_store_pickup_title)
    public AppCompatTextView tvStorePickupTitle;
    @BindView(R.id.tv_store_pickup_subtitle)
    public AppCompatTextView tvStorePickupSubtitle;
    @BindView(R.id.v_state_anchor)
    public View vStateAnchor;
    @BindView(R.id.v_city_anchor)
    public View vCityAnchor;
    @BindView(R.id.cl_pickup_delivery_container)
    public ConstraintLayout cl_pickup_delivery_container;
    @BindView(R.id.iv_manual_input_store)
    public AppCompatImageView ivManualInputStore;
    @BindView(R.id.et_manual_store)
    public AppCompatEditText etManualStore;
    @BindView(R.id.tv_manual_submit)
    public AppCompatTextView tvManualSubmit;
    @BindView(R.id.cl_manual_container)
    public ConstraintLayout clManualContainer;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScroll;
    @BindView(R.id.ll_type_pickup)
    public ConstraintLayout llTypePickup;
    @BindView(R.id.iv_flag_icon)
    public AppCompatImageView ivFlag;
    /**
     * The camera reader. showQrScanner and onResume start it, onPause and showManualLayout stop
     * it, and onDestroyView releases it.
     */
    @BindView(R.id.qr_code_view)
    public QRCodeReaderView qrCodeView;
    @BindView(R.id.frame_use_scan_qr)
    public FrameLayout frameUseScanQr;
    @BindView(R.id.tv_scan_qr)
    public AppCompatTextView tvScanQr;
    @BindView(R.id.tv_delivery_instructions)
    public AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.tv_delivery_instruction_title)
    public AppCompatTextView tvDeliveryInstructionTitle;
    @BindView(R.id.tv_pickup_delivery_instruction_max_counter)
    public AppCompatTextView tvPickupDeliveryInstructionMaxCounter;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    public AppCompatTextView tvPickupDeliveryInstructionHelper;
    /**
     * City field. Choosing a city fills etStoreAuto's list with that city's stores, and clearing
     * the city empties that list.
     */
    @BindView(R.id.et_city_auto)
    public KFCAutoCompleteView etCityAuto;
    /**
     * Overlay over the store field, visible whenever the store list is null or empty. Tapping it
     * asks the user to pick a city first.
     */
    @BindView(R.id.view_store)
    public View viewStore;
    @BindView(R.id.tv_manual_store_label)
    public TextView tvManualStoreLabel;
    @BindView(R.id.ll_manual_input_container)
    public LinearLayout llManualInputContainer;
    @BindView(R.id.et_store_auto)
    public KFCAutoCompleteView etStoreAuto;

    /**
     * Set in onAttach from the hosting context and cleared in onDestroy. Calls made after
     * onDestroy would find it null.
     */
    public ILocationFragment host;
    public LocationHelper locationHelper;
    /**
     * Created in onViewCreated only when an activity is attached. onResume registers this fragment
     * as its listener, scheduleQrScan reads its keyboardHeight, and onDestroyView closes it.
     */
    public LocationTracker locationTracker;
    public BannerAdapter bannerAdapter;
    public PickupStoreAdapter storeAdapter;

    /**
     * The last no-network snackbar. onDestroyView dismisses it if it is still on screen.
     */
    public Snackbar errorSnackbar;

    public long lastTimestamp = 0L;
    public PickupViewModel viewModel;
    public QrScannerViewModel qrScannerViewModel;
    /**
     * Activity-scoped. Here it is read once, to seed selectedStore from the saved selection.
     */
    public CarhopStoreViewModel storeViewModel;
    public boolean isForScan;
    public boolean isForCheckout;
    /**
     * initLocationHelper acts only while this is true. It starts true, and every use-my-location
     * tap sets it true again before calling initLocationHelper.
     */
    public boolean locationPending = true;
    /**
     * The store proceedWithStore will use. It is set by a list tap, by the store autocomplete or
     * by a valid store code, and clearStoreSelection resets it to null.
     */
    public Store currentStore;
    public boolean isForCart;
    /**
     * The previously saved store. It is the fallback in proceedWithStore when currentStore is
     * null, and its name and subtype feed the analytics calls, with " " used when it is null.
     */
    public Store selectedStore;
    public List<CartTable> cartItems;
    public boolean isForMenu;
    public boolean isAutoOpenDetail;
    /**
     * Set to "MANUAL" on every code submit and passed to the invalid-store, QR-store and
     * back-tracking calls. Before any submit it is null.
     */
    public String manualEntryType;
    /**
     * Stays 0 until proceedWithStore or startPickupLoad runs. Each of them sets its own code
     * before checking the network.
     */
    public int pendingAction = 0;
    /**
     * Set by the use-my-location tap. showNoStoreDialog shows its sheet only when this is true.
     */
    public boolean isUseMyLocation;
    public List<PickupLocation> pickupLocations;
    public List<PickupLocation> pickupLocationList;
    /**
     * Non-null while the no-store sheet is open, which blocks a second sheet. Only that sheet's
     * positive button sets it back to null.
     */
    public Dialog storeDialog;
    /**
     * One of SELECT_STATE, PICKUP_STATE, MANUAL_STATE or DEFAULT_STATE. onLocationReceived ignores
     * fixes while this equals PICKUP_STATE.
     */
    public int pickupState;
    /**
     * Passed to qrCodeView.showQrError when a typed store code matches no store.
     */
    public String scanSource;
    public boolean isLocationGranted;
    public SavedAddress savedAddress;

    /**
     * Installed on the store-pickup option views when the config disables that subtype. Those
     * views stay visible but dimmed.
     */
    public final View.OnTouchListener disabledTouchListener = new DisabledTouchListener(this);
    /**
     * Marks that the location flow began from a use-my-location tap. onNegative and the permission
     * dialog's positive button track that event only when it is set.
     */
    public boolean isUseMyLocationClick = false;

    static {
    }

    /**
     * The order type for this screen is always "STORE". onViewCreated writes the same value as the
     * current mode.
     */
    @Override
    public String getOrderType() {
        return "STORE";
    }

    /**
     * The contract for the hosting activity. onAttach rejects any context that does not implement
     * it. The show methods switch to another order-type screen and pass the checkout, cart, menu
     * and auto-open flags through unchanged.
     */
    public interface ILocationFragment extends FragmentHost {
        void showLocationError();

        void resetLocation();

        void setLoading(boolean isLoading);

        void onStoreCleared();

        void onLocationUpdated(int locationStatus, Location location);

        void setBannerVisible(boolean isVisible);

        void showCarhop(boolean isForCheckout, boolean isForCart, boolean isForStore, boolean isForMenu, boolean isAutoOpenDetail);

        void showDriveThru(boolean isForCheckout, boolean isForCart, boolean isForStore);

        void showManualStoreView();

        void restoreStoreSelection();

        void showDineIn(boolean isForCheckout, boolean isForCart, boolean isForStore, boolean isForMenu, boolean isAutoOpenDetail);

        void showDelivery(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail);

        void showStoreMenu(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail);

        void dismissLoading();

        void openStoreMenu(Store selectedStore, boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_delivery_pickup;
    }

    /**
     * Fails at once with IllegalStateException when the context is not an ILocationFragment, so
     * host is non-null for the rest of the fragment's life until onDestroy.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof ILocationFragment)) {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
        host = (ILocationFragment) context;
    }

    /**
     * A flag is read only when its key is present; otherwise it keeps the false default. The scan
     * flag uses the key "IsForScan" with a capital I, and isForMenu is read from "isMenu".
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here, before the view exists, and attached to rvStores in onViewCreated.
        // "Pickup" is passed as a label to the adapter.
        storeAdapter = new PickupStoreAdapter(this, "Pickup");
        if (getArguments() != null) {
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
                boolean autoOpenDetail = isAutoOpenDetail;
            }
        }
        // Both the banner adapter and the empty location list exist before onViewCreated, which
        // binds the adapter and lets observers fill the list.
        this.bannerAdapter = new BannerAdapter();
        pickupLocations = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppContainer container = AppContainer.getInstance();
        ApiRepository repository = new ApiRepository(container);
        ViewModelRepository pickupFactory = new ViewModelRepository(repository);
        // Scoped to the activity, so the same PickupViewModel instance is returned to anything
        // else that asks the activity's store for this class. The factory is used only the first
        // time the instance is created.
        viewModel = new ViewModelProvider(getActivity(), pickupFactory).get(PickupViewModel.class);

        ViewModelProvider.Factory qrFactory = AppComponent.getInstance().getViewModelFactory();
        // Scoped to this fragment instead, so the scanner state starts fresh when the fragment is
        // recreated.
        qrScannerViewModel = new ViewModelProvider(getViewModelStore(), qrFactory).get(QrScannerViewModel.class);
        qrScannerViewModel.waitTime.observe(getViewLifecycleOwner(), new WaitTimeObserver(this));
        qrScannerViewModel.errors.observe(getViewLifecycleOwner(), new ErrorObserver(this));
        qrScannerViewModel.postWaitTime();
        qrScannerViewModel.postErrors();
        viewModel.init(getActivity(), DeliveryPickupFragment.class.getSimpleName());
        viewModel.loadingData.observe(getViewLifecycleOwner(), new LoadingObserver(this));

        AppContainer container2 = AppContainer.getInstance();
        ViewModelRepositoryImpl repository2 = new ViewModelRepositoryImpl(container2);
        ViewModelFactoryImpl factory = new ViewModelFactoryImpl(repository2);
        storeViewModel = new ViewModelProvider(getActivity().getViewModelStore(), factory).get(CarhopStoreViewModel.class);
        // When there is no saved selection, selectedStore stays null, and the analytics calls that
        // read it fall back to " ".
        if (storeViewModel.getSelectedAddress() != null) {
            selectedStore = storeViewModel.getSelectedAddress().getStore();
        }

        viewModel.pickupData.observe(getViewLifecycleOwner(), new PickupDataObserver(this));

        viewModel.locationData.observe(getViewLifecycleOwner(), new StoreLocationObserver(this));

        // Read once here and passed unchanged to every updateSelection call on this screen.
        this.savedAddress = viewModel.getSavedAddress();

        viewModel.orderLiveData.observe(getViewLifecycleOwner(), new OrderTypeObserver(this));
        viewModel.cartLiveData.observe(getViewLifecycleOwner(), new KeyedObserver(this));

        viewModel.getBanners("SELF_PICKUP_BANNER_GROUP")
                .observe(getViewLifecycleOwner(), new BannerObserver(this));

        // The store list starts hidden. It is shown only after onStoreSelected receives a store or
        // a valid code is entered.
        tvStorePickupSubtitle.setVisibility(View.VISIBLE);
        tvStorePickupSubtitle.setText(R.string.pickup_service_is_available_at);
        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(storeAdapter);
        rvStores.setVisibility(View.GONE);

        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), RecyclerView.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);

        // With isForScan, the screen opens straight into the scanner after scheduleQrScan's delay.
        // Otherwise SELECT_STATE builds the store-list layout with banners and no code box.
        if (isForScan) {
            pickupState = PICKUP_STATE;
            scheduleQrScan();
        } else {
            pickupState = SELECT_STATE;
            showManualLayout();
        }

        // Both autocompletes report to onItemSelected and onItemCleared. Each one passes the view
        // id stored here, which is how the switches there tell the city field from the store
        // field.
        int cityViewId = etCityAuto.getId();
        etCityAuto.listener = this;
        etCityAuto.viewId = cityViewId;
        int storeViewId = etStoreAuto.getId();
        etStoreAuto.listener = this;
        etStoreAuto.viewId = storeViewId;

        String flagUrl = AmountUtils.getFlagUrl(AppContainer.getInstance().preferences.getHomeImageUrl(), AppContainer.getInstance().preferences.getCountryKey());
        ImageLoader.with(ivFlag.getContext()).load(flagUrl).into(ivFlag);

        // The scan entry point appears only when the view model reports QR as enabled. The scanner
        // can still open through IsForScan.
        frameUseScanQr.setVisibility(viewModel.isQrEnabled() ? View.VISIBLE : View.GONE);

        tvDeliveryInstructions.addTextChangedListener(new DeliveryInstructionWatcher(this));
        etManualStore.addTextChangedListener(new ManualStoreWatcher(this));

        tvDeliveryInstructions.setHint(viewModel.getInstructionHint());
        tvPickupDeliveryInstructionHelper.setText(viewModel.getInstructionHelper());
        tvStorePickupTitle.setText(getString(R.string.s_pickup_store_title));

        AppContainer.getInstance().countryChangeLiveData.observe(getViewLifecycleOwner(), new StoreSelectionObserver(this));
        // Loads pickup data 300 ms later when online, or shows the retry snackbar when offline.
        startPickupLoad();
        AddressTypeConfig addressTypeConfig = null;
        // The loop does not break, so if several configs have the type "PICKUP", the last one
        // wins.
        for (AddressTypeConfig typeConfig : AppPreferences.getInstance().getAddressTypeConfigs()) {
            if (typeConfig.getType().equals("PICKUP")) {
                addressTypeConfig = typeConfig;
            }
        }
        if (addressTypeConfig != null) {
            // A disabled "STORE" subtype stays visible but is drawn at 0.8 alpha, and its touches
            // go to disabledTouchListener. A disabled "CARHOP" subtype is hidden entirely. Enabled
            // subtypes and any other subtype names leave the views unchanged.
            for (AddressSubType addressSubType : addressTypeConfig.getSubType()) {
                switch (addressSubType.getType()) {
                    case "STORE":
                        if (!addressSubType.isEnable()) {
                            rbPickupPickup.setEnabled(false);
                            tvPickupPickupRadioSubtitle.setEnabled(false);
                            tvPickupPickupRadioTitle.setEnabled(false);
                            ivPickup.setEnabled(false);
                            ivPickup.setAlpha(0.8f);
                            rbPickupPickup.setAlpha(0.8f);
                            tvPickupPickupRadioTitle.setAlpha(0.8f);
                            ivPickup.setOnTouchListener(disabledTouchListener);
                            rbPickupPickup.setOnTouchListener(disabledTouchListener);
                            tvPickupPickupRadioTitle.setOnTouchListener(disabledTouchListener);
                            tvPickupPickupRadioSubtitle.setOnTouchListener(disabledTouchListener);
                        }
                        break;

                    case "CARHOP":
                        if (!addressSubType.isEnable()) {
                            rbPickupCarhop.setVisibility(View.GONE);
                            tvPickupCarhopRadioSubtitle.setVisibility(View.GONE);
                            tvPickupCarhopRadioTitle.setVisibility(View.GONE);
                            ivCarhop.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        // The tracker exists only when an activity is attached. The posted runnable runs later on
        // the UI thread, after the current setup pass finishes.
        if (getActivity() != null) {
            locationTracker = new LocationTracker(getActivity());
            clPickupContainer.post(new ContainerPostRunnable(this));
        }

        AppPreferences.getInstance().setCurrentMode("STORE");
        viewModel.trackScreenView();
    }

    /**
     * Builds a fresh LocationHelper on each call while locationPending is true, then requests
     * location permission with this fragment as the callback. When locationPending is false, the
     * call does nothing.
     */
    public final void initLocationHelper() {
        if (locationPending) {
            locationHelper = new LocationHelper(getActivity());
            StringUtils.requestLocationPermission(getActivity(), this);
        }
    }

    /**
     * Runs after onDestroyView in the fragment lifecycle, so the tracker has already been closed
     * before its reference is dropped here.
     */
    @Override
    public void onDestroy() {
        locationTracker = null;
        storeAdapter = null;
        bannerAdapter = null;
        selectedStore = null;
        currentStore = null;
        host = null;
        cartItems = null;
        pickupLocations = null;
        pickupLocationList = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Location updates, the camera, both autocomplete views and the keyboard tracker are
        // released with the view.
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
        if (locationTracker != null) {
            locationTracker.close();
        }

        if (errorSnackbar != null && errorSnackbar.isShown()) {
            errorSnackbar.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * The camera stops on pause. onResume restarts it only if the reader is still visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (qrCodeView != null) qrCodeView.stop();
    }

    /**
     * Request code 100 is the location path and 101 is the camera path. For the camera, the
     * don't-ask-again flag is refreshed first, so any callback made during the shared handler
     * reads the current value.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            StringUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        } else if (requestCode == 101) {
            checkCameraPermission();
            StringUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera only when the scanner layout was showing. The stored don't-ask-again
        // flag is passed through to the reader.
        if (qrCodeView.getVisibility() == View.VISIBLE && qrScannerViewModel != null) {
            qrCodeView.start(getActivity(), qrScannerViewModel.getDontAskAgainCamera());
        }
        locationTracker.listener = this;
    }

    /**
     * Handles the camera branch, and is called from onLocationPermissionResult with request code
     * 101. If the don't-ask-again flag is set, it opens the app's system settings page with code
     * 102, which onActivityResult answers by rechecking camera permission. Otherwise it shows the
     * camera rationale when checked is true, or asks for camera permission again.
     */
    @Override
    public void onLocationPermissionDenied(boolean checked) {
        if (qrScannerViewModel.getDontAskAgainCamera()) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 102);
        } else if (checked) {
            StringUtils.showCameraRationale(getActivity());
        } else {
            StringUtils.requestCameraPermission(getActivity(), this);
        }
    }

    /**
     * Leaves this screen and asks the host for the chosen order type's screen. The drive-thru,
     * carhop and dine-in screens get false for isForStore, and drive-thru gets no menu flags. An
     * unknown type opens nothing, but this fragment is still removed.
     */
    @Override
    public void onOrderTypeSelected(String type) {
        onLeaveScreen();
        switch (type) {
            case "DRIVETHRU":
                host.showDriveThru(isForCheckout, isForCart, false);
                break;
            case "DELIVERY":
                host.showDelivery(isForCheckout, isForCart, isForMenu, isAutoOpenDetail);
                break;
            case "CARHOP":
                host.showCarhop(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;
            case "DINEIN":
                host.showDineIn(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;
            default:
                break;
        }
        host.removeFragment(DeliveryPickupFragment.class.getSimpleName());
    }

    /**
     * Several views share one action, such as the four scan views and the four use-my-location
     * views, so the switch groups their ids.
     */
    @OnClick({R.id.btn_pickup_proceed, R.id.btn_use_my_current_location, R.id.frame_use_my_location, R.id.iv_gps,
            R.id.ll_use_my_location, R.id.et_manual_store, R.id.ll_manual_input_container, R.id.frame_use_scan_qr,
            R.id.iv_qr, R.id.ll_scan_qr, R.id.tv_scan_qr, R.id.ll_change_country, R.id.nib_back,
            R.id.tv_manual_submit, R.id.view_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This button plays three roles. It submits a code when the field is enabled and
            // non-blank, it returns to the store list when its text reads "select from list", and
            // it reopens input when its text reads "change".
            case R.id.tv_manual_submit:
                manualEntryType = "MANUAL";
                // Text that is empty or only spaces falls through to the else branch. A real
                // submission locks the field and turns the button into "change" before the lookup
                // runs.
                if (etManualStore.isEnabled() && !StringUtils.isEmpty(etManualStore.getText().toString().trim())) {
                    etManualStore.setEnabled(false);
                    tvManualSubmit.setText(getString(R.string.change));
                    tvManualSubmit.setVisibility(View.VISIBLE);
                    // Searches pickupLocationList for the typed code. The pair holds the matching
                    // city first and the store second, and null means no store matched.
                    Pair<PickupLocation, Store> result = viewModel
                            .findStoreByCode(BundleUtils.getText(etManualStore), pickupLocationList);
                    if (result != null) {
                        Store resultStore = result.second;
                        // A store whose services are null shows nothing more, and the field stays
                        // locked behind "change". The store is accepted only when getTak() returns
                        // exactly 1; any other value is logged as invalid with id 0.
                        if (resultStore.getServices() != null) {
                            if (!(resultStore.getServices().getTak() == 1)) {
                                viewModel.analytics.logScanQr("SelfPickup",
                                        "InValidStoreID", "EnterStoreID", 0,
                                        null);
                                qrCodeView.showInvalidStore(resultStore, getString(R.string.pickup));
                            } else {
                                // Fills both fields as if the user had picked the city and then
                                // the store. onPickupLocationSelected clears the store selection,
                                // so onStoreSelected has to run after it, or currentStore would
                                // end up null.
                                etCityAuto.setText(result.first.getLocalizedName());
                                onPickupLocationSelected(result.first);
                                onStoreSelected(result.second);
                                rvStores.setVisibility(View.VISIBLE);
                                etStoreAuto.setText(result.second.getLocalizedName());
                                etStoreAuto.setAutoCompleteList(new ArrayList<>(result.first.getStores()));
                                setViewStoreVisibility(result.first.getStores());
                                // The button is enabled directly here, whichever branch
                                // onStoreSelected took. The analytics log then records the store's
                                // real id.
                                btnPickupProceed.setEnabled(true);
                                int id = resultStore.getStoreId();
                                viewModel.analytics.logScanQr("SelfPickup",
                                        "ValidStoreID", "EnterStoreID", id,
                                        null);
                            }
                        }
                    } else {
                        // With no match, the attempt is logged with id 0 and the reader shows its
                        // error. The invalid-store event uses selectedStore's name and subtype, or
                        // " " when there is none.
                        viewModel.analytics.logScanQr("SelfPickup",
                                "InValidStoreID", "EnterStoreID", 0,
                                null);
                        qrCodeView.showQrError(scanSource);
                        Store store = selectedStore;
                        String storeOpen, storeName;
                        storeOpen = store != null ? store.getAddressSubType() : " ";
                        storeName = store != null ? store.getLocalizedName() : " ";
                        viewModel.trackInvalidStore(storeName, storeOpen, manualEntryType);
                    }

                } else {
                    // Reached when the field is disabled or blank. The button text decides the
                    // role. "select from list", which only showQrScanner sets, leaves the scanner
                    // only while in PICKUP_STATE. Any other text clears and reopens the code
                    // field.
                    if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                        if (pickupState == PICKUP_STATE) {
                            pickupState = DEFAULT_STATE;
                            showManualLayout();
                            tvManualSubmit.setVisibility(View.GONE);
                        }
                    } else {
                        etManualStore.setText(null);
                        etManualStore.setEnabled(true);
                        focusManualInput();
                        tvManualSubmit.setVisibility(View.GONE);
                    }
                }

                break;
            // The country sheet opens only once config has loaded. The cart flag is true only when
            // cartItems is non-null and has at least one item.
            case R.id.ll_change_country:
                viewModel.trackEvent("ChangeCountryOnPickup", "ClickOnChangeCountry");
                if (AppContainer.getInstance().configLiveData.getValue() != null) {
                    AppDialogs.showChangeCountrySheet(getActivity(), getString(R.string.change_country), getString(R.string.pickup_des_country_change), getString(R.string.done),
                            AppContainer.getInstance().configLiveData.getValue().data.getCountrySpecificValidation(),
                            cartItems != null && cartItems.size() > 0, false, false, false, new CountryChangeCallback(this));

                }
                break;
            case R.id.iv_qr:
            case R.id.ll_scan_qr:
            case R.id.frame_use_scan_qr:
            case R.id.tv_scan_qr:
                // The state is set before scheduling, so onLocationReceived ignores location fixes
                // and onQrScannerClosed sees the scanner as open.
                pickupState = PICKUP_STATE;
                scheduleQrScan();
                viewModel.analytics.logScanQr("SelfPickup", null,
                        "Click", 0,
                        null);
                break;
            case R.id.btn_pickup_proceed:
                proceedWithStore();
                break;
            case R.id.btn_use_my_current_location:
            case R.id.ll_use_my_location:
            case R.id.iv_gps:
            case R.id.frame_use_my_location:
                // The flags are set before initLocationHelper, because that method acts only while
                // locationPending is true. The selection is then recorded as "UseMyLocation".
                isUseMyLocationClick = true;
                locationPending = true;
                isUseMyLocation = true;
                initLocationHelper();
                viewModel.updateSelection(savedAddress, selectedStore, "UseMyLocation", "STORE");
                break;
            case R.id.view_store:
                showMessage(getString(R.string.plz_select_city_from_dropdown), "PickUpPage", AppContainer.getInstance().preferences.getAppLanguage());
                break;
            case R.id.ll_manual_input_container:
            case R.id.et_manual_store:
                // Tapping the code field while the scanner is open switches to MANUAL_STATE, which
                // hides the camera and brings up the box and keyboard. In any other state it only
                // focuses the field.
                if (pickupState == PICKUP_STATE) {
                    pickupState = MANUAL_STATE;
                    showManualLayout();
                    focusManualInput();
                    tvManualSubmit.setVisibility(View.GONE);
                } else {
                    focusManualInput();
                }
                break;
            case R.id.nib_back:
                onLeaveScreen();
                host.navigateBack();
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty list shows the overlay that blocks the store field. For example, a city with
     * 0 stores leaves the overlay up, while a city with 3 stores hides it.
     */
    public final void setViewStoreVisibility(List<Store> stores) {
        if (stores != null && stores.size() > 0) {
            viewStore.setVisibility(View.GONE);
        } else {
            viewStore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the selection before any check, using currentStore or, if that is null,
     * selectedStore. pendingAction is set next, so a retry from the offline snackbar comes back
     * here. With no network, or with no currentStore, nothing further happens.
     */
    public final void proceedWithStore() {
        if (getActivity() == null || getView() == null) {
            return;
        }

        viewModel.updateSelection(this.savedAddress, currentStore == null ? selectedStore : currentStore, "MANUAL", "STORE");

        pendingAction = PENDING_ACTION_DONE_BUTTON;

        if (!NetworkUtils.isNetworkAvailable()) {
            errorSnackbar = AmountUtils.showSnackbar(
                    getActivity(),
                    clPickupContainer,
                    getString(R.string.no_network_error_msg),
                    "PickUpPage",
                    this
            );
            return;
        }

        if (currentStore == null) return;

        // Tags the store as a pickup from a store before it is saved with the order type.
        currentStore.setAddressType("PICKUP");
        currentStore.setAddressSubType("STORE");

        // The menu differs if either the menu id or the temporary menu id differs from the view
        // model's values.
        boolean menuMismatch =
                (currentStore.getMenuId() != viewModel.getMenuId()) ||
                        (currentStore.getMenuTempId() != viewModel.getMenuTempId());

        // A non-empty cart must be confirmed before switching to a store with another menu
        if (menuMismatch && (cartItems == null || cartItems.size() != 0)) {

            AppDialogs.showChangeCountryConfirmationWithDismiss(
                    getActivity(),
                    viewModel.getDialogTitle(),
                    viewModel.getDialogMessage(),
                    viewModel.getDialogPositiveText(),
                    viewModel.getDialogNegativeText(),
                    true,
                    new AppDialogs.DialogActionListener() {

                        // On confirm, the cart is cleared and analytics are reset before the order
                        // type is saved and the order is started. Cancelling leaves the screen and
                        // the selection as they were.
                        @Override
                        public void onPositive() {
                            showProgress();
                            if (isAutoOpenDetail) {
                                host.restoreStoreSelection();
                            }
                            viewModel.clearCart();
                            host.showManualStoreView();
                            viewModel.analytics.resetAnalytics();
                            viewModel.saveOrderType("STORE", currentStore);
                            viewModel.startOrder(currentStore, 1, "");
                        }

                        @Override
                        public void onNegative() { }
                    }
            );

        } else {
            showProgress();

            // With no menu change, the cart is kept. The order type is saved and the order started
            // whichever way.
            if (menuMismatch) {
                if (isAutoOpenDetail) {
                    host.restoreStoreSelection();
                }
                viewModel.clearCart();
                host.showManualStoreView();
            }

            viewModel.saveOrderType("STORE", currentStore);

            viewModel.startOrder(currentStore, 1, "");
        }
    }

    /**
     * The keyboard opens 200 ms later, after the field has taken focus and shown its cursor.
     */
    public final void focusManualInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);
        etManualStore.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 200);
    }

    /**
     * Stores don't-ask-again as true when no rationale should be shown for CAMERA. Without a
     * scanner view model, nothing is stored.
     */
    public final void checkCameraPermission() {
        QrScannerViewModel scannerViewModel = qrScannerViewModel;
        if (scannerViewModel != null) {
            scannerViewModel.setDontAskAgainCamera(!StringUtils.shouldShowRationale(getActivity(), Arrays.asList(new String[]{"android.permission.CAMERA"})));
        }
    }

    /**
     * Does nothing without a view or activity. It hides and stops the camera, clears both
     * autocompletes and the store list, and makes the code field editable again. The state then
     * picks what shows: SELECT_STATE shows banners and no code box, MANUAL_STATE shows the box and
     * focuses it, and DEFAULT_STATE shows the box without focus. PICKUP_STATE leaves those two
     * views unchanged.
     */
    public final void showManualLayout() {
        if (getView() == null || getActivity() == null) {
            return;
        }
        qrCodeView.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        setViewStoreVisibility(null);
        etCityAuto.clearText();
        llDropDown.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);
        etManualStore.setFocusableInTouchMode(true);
        qrCodeView.stop();

        if (pickupState == SELECT_STATE) {
            clManualContainer.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
        } else if (pickupState == MANUAL_STATE) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);

            focusManualInput();
        } else if (pickupState == DEFAULT_STATE) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        // Height 0 here, where showQrScanner sets WRAP_CONTENT. The two layouts size the scroll
        // area differently.
        layoutParams.height = 0;
        nestedScroll.setLayoutParams(layoutParams);

        applyManualInputMargins(false);
        etCityAuto.reset();
        etStoreAuto.reset();
    }

    /**
     * Both branches apply the same dp_8 margins. The tablet branch uses sp_14 text for the submit
     * button and the code field, while the other branch sets only the button, to sp_11. Each call
     * here passes false. The casts require a FrameLayout parent for the input container and a
     * ConstraintLayout parent for the label.
     */
    public final void applyManualInputMargins(boolean isTablet) {
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams tvResetParams = (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();
        if (isTablet) {
            containerParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            containerParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvResetParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvResetParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvManualSubmit.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), tvManualSubmit.getContext()));
            etManualStore.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), tvManualSubmit.getContext()));
        } else {
            containerParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            containerParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvResetParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvResetParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            tvManualSubmit.setTextSize(AmountUtils.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), tvManualSubmit.getContext()));
        }
        llManualInputContainer.setLayoutParams(containerParams);
        tvManualStoreLabel.setLayoutParams(tvResetParams);
    }

    /**
     * Drops the current store and empties both fields. The store list is set to null, so the
     * overlay covers the store field again.
     */
    public final void resetStoreFields() {
        currentStore = null;
        clearStoreSelection();
        etCityAuto.clearText();
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        setViewStoreVisibility(null);
    }

    /**
     * Hides the keyboard first. If the tracker still reports a keyboard height above 0, the
     * scanner opens after 50 ms. Otherwise it opens after 300 ms, and only if the view and
     * activity still exist at that point.
     */
    public final void scheduleQrScan() {
        AmountUtils.hideKeyboard(getActivity());
        LocationTracker tracker = locationTracker;
        if (tracker != null && tracker.keyboardHeight > 0) {
            Handler handler = new Handler();
            handler.postDelayed(this::showQrScanner, 50);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && getView() != null) {
                        showQrScanner();
                    }
                }
            }, 300);
        }
    }

    /**
     * Swaps the form for the camera. The code field is made non-focusable, so a tap reaches
     * onViewClicked and switches to MANUAL_STATE instead of typing. The submit button becomes
     * "select from list", and any chosen store is cleared.
     */
    public final void showQrScanner() {
        clPickupContainer.setBackgroundColor(clPickupContainer.getContext().getColor(R.color.c_location_bg));
        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(false);
        tvManualSubmit.setVisibility(View.VISIBLE);
        tvManualSubmit.setText(getString(R.string.select_from_list));
        clManualContainer.setVisibility(View.VISIBLE);
        clearStoreSelection();

        // The listener and mode are set before start, so the reader is configured when it starts
        // scanning.
        qrCodeView.scanListener = this;
        qrCodeView.mode = 4;
        qrCodeView.start(getActivity(), qrScannerViewModel.getDontAskAgainCamera());

        ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(layoutParams);

        qrCodeView.init(getActivity());
        applyManualInputMargins(false);
    }

    /**
     * Nulls currentStore, hides the store list and its title, and disables proceed with the muted
     * colours.
     */
    public final void clearStoreSelection() {
        currentStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        btnPickupProceed.setEnabled(false);
        btnPickupProceed.setEnabled(false);
        applyProceedEnabledStyle();
    }

    /**
     * Applies the active look: white text on c_edit_cursor with c_red_shadow. It is used when a
     * store is chosen and no further carhop input is needed.
     */
    public final void enableProceedButton() {
        btnPickupProceed.setEnabled(true);
        btnPickupProceed.setTextColor(AppResources.getInstance().getColor(R.color.white));
        btnPickupProceed.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
        btnPickupProceed.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_red_shadow));
    }

    /**
     * Applies the c_edit_cursor text on c_back_button look. It does not change whether the button
     * is enabled.
     */
    public final void applyProceedEnabledStyle() {
        btnPickupProceed.setTextColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
        btnPickupProceed.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_back_button));
        btnPickupProceed.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_send_otp_button_shadow));
    }

    /**
     * Dialog callback for this fragment as listener. The analytics label depends on whether the
     * carhop radio is checked.
     */
    @Override
    public void onNegative() {
        if (isUseMyLocationClick) {
            viewModel.trackUseMyLocation("UseMyLocation", rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)");
        }
    }

    @Override
    public void onPositive() {
        openLocationSettings();
    }

    /**
     * A list tap selects that store and reports the adapter's whole list with the tapped position.
     */
    @Override
    public void onStoreClicked(Store store, int pos) {
        currentStore = store;
        viewModel.onStoreSelected(storeAdapter.stores, pos, "STORE");
    }

    /**
     * Repeats whichever network action last set pendingAction. A retry while it is still 0 does
     * nothing.
     */
    @Override
    public void onRetry() {
        switch (pendingAction) {
            case PENDING_ACTION_FETCH_PICKUP:
                startPickupLoad();
                break;
            case PENDING_ACTION_DONE_BUTTON:
                proceedWithStore();
                break;
        }
    }

    @Override
    public void onScanStopped() {
    }

    /**
     * For location (100), a grant shows the permission dialog, whose negative button asks again
     * for fine and coarse location under 100. A denial shows the location sheet, whose positive
     * button opens settings through onPositive. For the camera (101), isGranted is passed on as
     * onLocationPermissionDenied's flag.
     */
    @Override
    public void onLocationPermissionResult(boolean isGranted, int requestCode) {
        if (requestCode == 100) {
            if (isGranted) {
                AppDialogs.showLocationPermissionDialog(getActivity(), new AppDialogs.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        if (isUseMyLocationClick) {
                            viewModel.trackUseMyLocation("UseMyLocation", rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)");
                        }
                    }

                    @Override
                    public void onNegative() {
                        PermissionRequester.request(getActivity(), new String[]{
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                        }, 100);
                    }
                });
            } else {
                AppDialogs.showLocationSheet(getActivity(), this);
            }
        } else if (requestCode == 101) {
            onLocationPermissionDenied(isGranted);
        }
    }

    /**
     * While the keyboard is up and the code field does not have focus, the scroll content is
     * padded by the keyboard height and scrolled to the dropdown 100 ms later. With the code field
     * focused, nothing changes. When the keyboard closes, padding returns to 20 dp and the view
     * scrolls to the top.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.i("DeliveryPickupFragment", "onKeyboardHeightChanged in pixels: " + height + " " + (orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape"));

        if (nestedScroll != null) {
            if (height > 0) {
                if (etManualStore.hasFocus()) {
                    return;
                }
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

    /**
     * Closing the scanner leads to DEFAULT_STATE, which shows the code box without focusing it.
     * Outside PICKUP_STATE, closing has no effect.
     */
    @Override
    public void onQrScannerClosed() {
        if (pickupState == PICKUP_STATE) {
            pickupState = DEFAULT_STATE;
            showManualLayout();
        }
    }

    /**
     * Records the selection as "QR-code", then logs the scan and the attempt with selectedStore's
     * name and id, or " " when there is none. A scan code of "InValidQR" is also tracked as a
     * pickup click.
     */
    @Override
    public void onQrCodeScanned(String type, String scanCode, String storeName, String eventValue) {
        viewModel.updateSelection(savedAddress, selectedStore, "QR-code", "STORE");
        QrScannerViewModel scannerViewModel = qrScannerViewModel;
        if (scannerViewModel != null) {
            scannerViewModel.analytics.logScanQr(type, scanCode,
                    storeName, 0,
                    eventValue);
            Store store = selectedStore;
            String storeId = store != null ? String.valueOf(store.getStoreId()) : " ";
            String selectedStoreName = store != null ? store.getLocalizedName() : " ";
            qrScannerViewModel.logQrAttempt(selectedStoreName, storeId);
            if (scanCode != null && scanCode.equals("InValidQR")) {
                viewModel.trackPickupClick(selectedStore, "QR-code", "STORE");
            }
        }
    }

    /**
     * A chosen city fills the store field's list and calls onStoreSelected(null), which hides the
     * store list and disables proceed until a store is picked. A chosen store is applied only
     * while the fragment is added.
     */
    @Override
    public void onItemSelected(Object item, int viewId) {
        switch (viewId) {
            case R.id.et_city_auto:
                if (item instanceof PickupLocation) {
                    PickupLocation result = (PickupLocation) item;
                    if (result != null) {
                        onPickupLocationSelected(result);
                        onStoreSelected(null);
                        etStoreAuto.setAutoCompleteList(new ArrayList<>(result.getStores()));
                        setViewStoreVisibility(result.getStores());
                    }
                }
                break;
            case R.id.et_store_auto:
                if (item instanceof Store) {
                    currentStore = (Store) item;
                    if (currentStore != null) {
                        if (isAdded()) {
                            rvStores.setVisibility(View.VISIBLE);
                            onStoreSelected(currentStore);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The location and its store list must be non-null, because the ArrayList copy throws on a
     * null list. The view model is told about the city after the fields are reset.
     */
    public final void onPickupLocationSelected(PickupLocation pickupLocation) {
        etStoreAuto.clearText();
        clearStoreSelection();
        etStoreAuto.setAutoCompleteList(new ArrayList<>(pickupLocation.getStores()));
        setViewStoreVisibility(pickupLocation.getStores());
        viewModel.onCitySelected();
    }

    /**
     * With a store, it reports a one-item list at position 0 and shows the detail. The carhop
     * radio then decides the button. Unchecked: the button is enabled with the active look.
     * Checked with instructions typed: the same. Checked with empty instructions: the button is
     * enabled with the muted look. Passing null hides the detail and disables the button.
     */
    public final void onStoreSelected(Store store) {
        this.currentStore = store;
        AmountUtils.hideKeyboard(getActivity());
        if (store != null) {

            // The stored list is cleared first. The single-item list at position 0 has the same
            // form that onStoreClicked uses with the adapter's list.
            viewModel.clearStores();
            List<Store> stores = new ArrayList<>();
            stores.clear();
            stores.add(store);
            viewModel.onStoreSelected(stores, 0, "STORE");
            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);

            if (getActivity() != null && getView() != null) {
                if (rbPickupCarhop != null) {
                    if (!rbPickupCarhop.isChecked()) {
                        enableProceedButton();
                        return;
                    }
                    if (tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null && tvDeliveryInstructions.getText().length() > 0) {
                        enableProceedButton();
                        return;
                    }
                }
                if (rbPickupCarhop != null) {
                    if (rbPickupCarhop.isChecked()) {
                        if (tvDeliveryInstructions == null || tvDeliveryInstructions.getText() == null || tvDeliveryInstructions.getText().length() != 0) {
                            return;
                        }
                    }
                    btnPickupProceed.setEnabled(true);
                    applyProceedEnabledStyle();
                }
            }
        } else {
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            btnPickupProceed.setEnabled(false);
        }
    }

    /**
     * Clearing the city empties the store field and its list and clears any selection. Clearing
     * the store clears the selection only when one exists and the fragment is added.
     */
    @Override
    public void onItemCleared(int viewId) {
        switch (viewId) {
            case R.id.et_city_auto:
                etStoreAuto.setAutoCompleteList(null);
                setViewStoreVisibility(null);
                etStoreAuto.clearText();
                clearStoreSelection();
                break;
            case R.id.et_store_auto:
                if (currentStore != null) {
                    if (isAdded()) {
                        clearStoreSelection();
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

    /**
     * For location (100), the last known location is requested and delivered to
     * onLocationReceived. For the camera (101), the reader starts only if the activity is not
     * finishing and camera permission is now held.
     */
    @Override
    public void onRequestResult(int requestCode) {
        if (requestCode == 100) {
            if (locationHelper != null) {
                locationHelper.requestLastLocation(this::onLocationReceived);
            }
        } else if (requestCode == 101 && !getActivity().isFinishing() && StringUtils.hasCameraPermission(getActivity())) {
            qrCodeView.start(getActivity(), qrScannerViewModel.getDontAskAgainCamera());
        }
    }

    /**
     * Code 900 with RESULT_OK asks for the last location. Any other code or result hides progress.
     * Code 102 rechecks camera permission, and every other code, including 900, is passed to the
     * reader.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            LocationHelper helper = locationHelper;
            if (helper != null) {
                helper.requestLastLocation(this);
            }
        } else {
            hideProgress();
        }
        if (requestCode == 102) {
            checkCameraPermission();
        } else {
            qrCodeView.handleResult(requestCode, data);
        }
    }

    /**
     * Tracks the scan failure against selectedStore, with " " when it is null, and records a
     * pickup click with no store.
     */
    @Override
    public void onScanError() {
        Store store = selectedStore;
        String storeOpen, storeName;
        storeOpen = store != null ? store.getAddressSubType() : " ";
        storeName = store != null ? store.getLocalizedName() : " ";
        viewModel.trackQrStoreSelected(storeName, storeOpen, manualEntryType);
        viewModel.trackPickupClick(null, "QR-code", "STORE");
    }

    /**
     * Both coordinates must be above zero. A store at 0 or at a negative latitude or longitude
     * opens nothing. The query holds the coordinates and the store name in parentheses and is
     * opened with ACTION_VIEW.
     */
    @Override
    public void onStoreMapClicked(Store store) {
        if (store != null && store.getLocation() != null && store.getLocation().getLatitude() > 0f && store.getLocation().getLongitude() > 0f) {
            String url = BundleUtils.newStringBuilder("http://maps.google.com/maps?q=loc:").append(store.getLocation().getLatitude()).append(",").append(store.getLocation().getLongitude()).append(" (").append(store.getLocalizedName()).append(")").toString();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Tracks leaving the scanner, using selectedStore's name and subtype or " " when there is
     * none.
     */
    @Override
    public void onScanClosed() {
        Store store = selectedStore;
        String storeOpen, storeName;
        storeOpen = store != null ? store.getAddressSubType() : " ";
        storeName = store != null ? store.getLocalizedName() : " ";

        viewModel.trackStoreBack(storeName, storeOpen, manualEntryType);
    }

    /**
     * Does nothing without a view or activity. pendingAction is set before the network check, so a
     * snackbar retry reloads. When online, the load runs 300 ms later through ScanDelayRunnable.
     */
    public final void startPickupLoad() {
        if (getActivity() == null || getView() == null) {
            return;
        }
        pendingAction = PENDING_ACTION_FETCH_PICKUP;
        if (NetworkUtils.isNetworkAvailable()) {
            Handler handler = new Handler();
            handler.postDelayed(new ScanDelayRunnable(this), 300);

        } else {
            errorSnackbar = AmountUtils.showSnackbar(getActivity(), clPickupContainer, getString(R.string.no_network_error_msg), "PickUpPage", this);
        }
    }

    /**
     * Shows only when no such sheet is open and the flow began from use-my-location. Its positive
     * button clears the city field and allows the next sheet.
     */
    public final void showNoStoreDialog() {
        if (storeDialog == null && isUseMyLocation) {
            viewModel.trackPickupClick(selectedStore, "UseMyLocation", "STORE");
            storeDialog = AppDialogs.showCommonBottomSheet(getActivity(), getString(R.string.oops), getString(R.string.error_pick_up_no_store_found), getString(R.string.dismiss), "", new AppDialogs.DialogActionListener() {
                @Override
                public void onPositive() {
                    storeDialog = null;
                    if (etCityAuto != null)
                        etCityAuto.clearText();
                }

                @Override
                public void onNegative() {}
            });
        }
    }

    /**
     * Progress is hidden only while the view is alive. The host navigates back, and the intent,
     * carrying isAutoOpenDetail, is posted as a one-time event on the activity-scoped view model.
     */
    @Override
    public void openStoreDetail(Intent intent, String address) {
        if (getView() != null && isAdded()) {
            hideProgress();
        }
        host.navigateBack();
        intent.putExtra("isAutoOpenDetail", isAutoOpenDetail);
        viewModel.navigationEvent.setValue(new Event<>(intent));
    }

    /**
     * A store link was scanned: the screen leaves the scanner for the store list and takes the
     * link's store number as a typed store code, so the code's checks apply.
     */
    @Override
    public void onStoreCodeScanned(String storeCode) {
        pickupState = DEFAULT_STATE;
        showManualLayout();
        etManualStore.setText(storeCode);
        // showManualLayout leaves the code field enabled, so this click runs the code lookup when
        // the scanned code is non-blank. A blank code would instead clear the field and reopen
        // input.
        onViewClicked(tvManualSubmit);
    }

    @Override
    public void onLocationReceived(Location location) {
        // Fixes are ignored without a view, when the location is null, or while the scanner is
        // showing. Otherwise updates stop after the first accepted fix, and the nearby-store
        // lookup is observed with that location passed to the observer.
        if (getView() == null || location == null || pickupState == PICKUP_STATE) {
            return;
        }
        locationHelper.stopLocationUpdates();
        showProgress();
        viewModel.getNearbyStores(location.getLatitude(), location.getLongitude())
                .observe(getViewLifecycleOwner(), new LocationLookupObserver(this, location));
    }
}
