/*
 * Drives the delivery-location screen, where the user picks a point on a Google map or through
 * Places search, checks it against country rules and saves it as a delivery address. onAttach
 * takes the host activity, onCreate reads the argument flags, and onViewCreated wires the
 * activity-scoped view models, LiveData observers and search-box listeners. onMapReady centres the
 * camera on the edited address, the device's last location or stored default coordinates. The
 * confirm button opens LocationAddressBottomSheet, whose listener leads back to
 * saveDeliveryAddress. Both saving and validating record pendingActionType first, so a retry from
 * the offline snackbar can replay the same call through onRetry.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.CountryAlert;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.snackbar.Snackbar;
import com.pizzahutapp.R;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

import app.base.shared.common.core.support.LocationFragmentListener;
import app.shared.AmountUtils;
import app.shared.AppComponent;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.AppPreferences;
import app.shared.AppRepository;
import app.shared.AppResources;
import app.shared.ViewModelFactoryProvider;
import app.shared.CameraIdleListener;
import app.shared.CountryChangeListener;
import app.shared.CountryValidationObserver;
import app.shared.DelayedInitRunnable;
import app.shared.DialogButtonClickListener;
import app.shared.ExtendedBottomSheetDialog;
import app.shared.FragmentHost;
import app.shared.GpsHelper;
import app.shared.GuestLoginListener;
import app.shared.ImageLoader;
import app.shared.LanguageHost;
import app.shared.LocationAlertObserver;
import app.shared.LocationHelper;
import app.shared.LocationListener;
import app.shared.LocationResultObserver;
import app.shared.NetworkErrorObserver;
import app.shared.NetworkUtils;
import app.shared.PermissionRequester;
import app.shared.PickupViewModel;
import app.shared.PlacesSuggestionsAdapter;
import app.shared.ResultEventObserver;
import app.shared.SavedAddressObserver;
import app.shared.SearchTextWatcher;
import app.shared.SearchTouchListener;
import app.shared.StoreLocationViewModel;
import app.shared.StoreResultObserver;
import app.shared.StoresObserver;
import app.shared.StringUtils;
import app.shared.SuggestionClickListener;
import app.shared.SuggestionItemClickListener;
import app.shared.UpdateAddressObserver;

/**
 * Acts as the listener for map, camera, GPS, permission, dialog, check-box and guest-login
 * callbacks, so most of its fields are state shared between those callbacks and the click handler.
 */
public class LocationFragment extends LocationBaseFragment implements LocationHelper.LocationResultListener, OnMapReadyCallback, GpsHelper.GpsListener, LocationListener, AppDialogs.DialogActionListener, CompoundButton.OnCheckedChangeListener, GoogleMap.OnCameraMoveStartedListener, GuestLoginListener {
    public static final int INITIAL_ZERO = 0;
    /**
     * newInstance writes only the checkout and cart keys plus the menu and auto-open literals; the
     * selected-address and editable keys are read in onCreate but never written there, so an
     * instance built by newInstance starts in register mode.
     */
    private static final String KEY_IS_FOR_CHECKOUT = "isForCheckout";
    private static final String KEY_IS_FOR_CART = "isForCart";
    private static final String KEY_SELECTED_ADDRESS = "selected_address";
    private static final String KEY_CURRENT_ADDRESS = "current_address";
    private static final String KEY_IS_LOC_VALID = "isLocValid";
    private static final String KEY_IS_EDITABLE = "is_editable";
    /**
     * Assigned in onMapReady and cleared in onDestroy; until the map is ready it is null, which is
     * why moveCameraTo and onLocationReceived check it.
     */
    public GoogleMap googleMap;
    @BindView(R.id.ll_out_side_of_polygon)
    public LinearLayout llOutSideOfPolygon;
    @BindView(R.id.place_search_cont)
    public RelativeLayout placeSearchCont;
    @BindView(R.id.fl_map_container)
    public FrameLayout flMapContainer;
    @BindView(R.id.address_login_container)
    public LinearLayout addressLoginContainer;
    @BindView(R.id.iv_cross)
    public AppCompatImageView ivCross;
    @BindView(R.id.v_separator)
    public View vSeparator;
    @BindView(R.id.tv_error_location)
    public AppCompatTextView tvErrorLocation;
    @BindView(R.id.tv_marker_title)
    public AppCompatTextView tvMarkerTitle;
    @BindView(R.id.v_triange)
    public View vTriange;
    @BindView(R.id.tv_location)
    public AppCompatTextView tvLocation;
    @BindView(R.id.neu_card_view)
    public NeumorphCardView neuCardView;
    @BindView(R.id.et_search_address)
    public AppCompatAutoCompleteTextView etSearchAddress;
    @BindView(R.id.iv_flag)
    public AppCompatImageView ivCountryFlag;
    @BindView(R.id.tv_description)
    public AppCompatTextView tvDescription;
    @BindView(R.id.tv_drop_cart_msg)
    public AppCompatTextView tvDropCartMsg;
    @BindView(R.id.neu_btn_confirm_location)
    public NeumorphButton btnConfirmLocation;
    @BindView(R.id.neu_button_change_location)
    public NeumorphButton tvChangeLocation;
    @BindView(R.id.btn_change_country)
    public AppCompatButton btnChangeCountry;
    @BindView(R.id.iv_fetch_location)
    public AppCompatImageView ivFetchLocation;
    @BindView(R.id.cons_confirm_location)
    public ConstraintLayout consConfirmLocation;
    @BindView(R.id.cons_choose_location)
    public ConstraintLayout consChooseLocation;
    @BindView(R.id.ll_description)
    public LinearLayout llDescription;
    @BindView(R.id.tv_popup_yes)
    public AppCompatButton tvPopUpYes;
    @BindView(R.id.tv_popup_no)
    public AppCompatButton tvPopUpNo;
    @BindView(R.id.tv_no_result_popup_title)
    public AppCompatTextView tvPopUpTittle;
    @BindView(R.id.tv_no_result_popup_msg)
    public AppCompatTextView tvPopUpMsg;
    @BindView(R.id.ll_no_result_popup)
    public LinearLayout llNoResultPopup;
    @BindView(R.id.neu_button_login)
    public NeumorphButton tvLogin;
    @BindView(R.id.nib_back)
    public NeumorphImageButton ivBack;
    @BindView(R.id.cl_container)
    public ConstraintLayout clContainer;
    @BindView(R.id.cl_address_container_view)
    public ConstraintLayout clAddressContainerView;
    @BindView(R.id.cl_address_container)
    public ConstraintLayout clAddressContainer;
    public TranslateAnimation slideAnimation;
    public PickupViewModel viewModel;
    /**
     * Set in onAttach from the attaching context; onAttach throws if that context does not
     * implement LocationHost.
     */
    public LocationHost host;
    public GpsHelper permissionHelper;
    public LocationHelper locationHelper;
    public boolean isFirstLoad = true;
    public long lastLocationUpdate = 0L;
    public boolean isMapReady;
    /**
     * Values used here are 4 (reset), 2 (set by the fetch-location button) and 1 (set when the
     * country-switch cooldown sends the camera to the default point); onPositive and the
     * permission dialog log "LocateMe" only for 2 and then reset it to 4.
     */
    public int locationRequestType = 4;
    /**
     * Created in onViewCreated and handed to the map in onMapReady, which passes whatever is
     * stored here at that moment.
     */
    public GoogleMap.OnCameraIdleListener cameraIdleListener;
    /**
     * Set by the fetch-location button so that onLocationReceived moves to the device's position
     * without checking the country-switch cooldown.
     */
    public boolean isFetchingCurrentLocation = false;
    public Place selectedPlace;
    /**
     * Cancelled by the clear button, which discards any search task still scheduled on it.
     */
    public Timer debounceTimer;
    /**
     * True only when the arguments carry both the editable flag and a selected address.
     */
    public boolean isEditingSavedAddress = false;
    public SavedAddress currentSavedAddress;
    /**
     * Retry snackbar from the offline branches; onDestroyView dismisses it if it is still showing.
     */
    public Snackbar snackbar;
    // Action to repeat on retry: 19 saves the address, 20 validates the location
    public int pendingActionType = 0;
    /**
     * The pending values are stored by saveDeliveryAddress so that onRetry can call it again with
     * the same arguments.
     */
    public String pendingStreet = "";
    public String pendingBuilding = "";
    public String pendingLandmark = "";
    public String selectedArea;
    /**
     * Passed to registerAddress or updateAddress and to the address sheet's arguments.
     */
    public boolean isLocationValid;
    /**
     * Comes from the arguments; when non-null, onMapReady centres on it, and its id is the record
     * that updateAddress changes.
     */
    public Address selectedAddress;
    /**
     * Chooses updateAddress over registerAddress in saveDeliveryAddress.
     */
    public boolean isEditable;
    public boolean isForCheckout;
    public boolean isForCart;
    public boolean isForMenu;
    public boolean isAutoOpenDetail;
    /**
     * Size of the config's country-specific validation list, read in onViewCreated; it stays 0
     * when the config has not loaded.
     */
    public int countrySpecificCount;
    /**
     * Must be non-null before saveDeliveryAddress or validateSelectedLocation run, since both read
     * its coordinates; the confirm button shows an error instead of opening the sheet while it is
     * null.
     */
    public LatLng selectedLatLng;
    public int sheetState;
    public int lastSheetState;
    /**
     * A non-empty list makes isCustomLocation true, which shows the drop-cart message and the
     * progress indicator.
     */
    public List<CartTable> cartItems;


    /**
     * Packs the four flags into the arguments bundle that onCreate unpacks; each flag is later
     * forwarded unchanged to the host's flow methods.
     */
    public static LocationFragment newInstance(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_FOR_CHECKOUT, isForCheckout);
        args.putBoolean(KEY_IS_FOR_CART, isForCart);
        args.putBoolean("IS_FOR_MENU", isForMenu);
        args.putBoolean("isAutoOpenDetail", isAutoOpenDetail);
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The base fragment asks for the order type; this screen always reports delivery.
     */
    @Override
    public String getOrderType() {
        return "DELIVERY";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_location;
    }

    /**
     * Each known type opens its host flow with isForScan false; the drive-thru flow takes only the
     * checkout, cart and scan flags. An unknown type opens nothing.
     */
    @Override
    public void onOrderTypeSelected(String orderType) {
        hideKeyboard();
        switch (orderType) {
            case "STORE":
                host.openCheckoutFlow(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;
            case "DINEIN":
                host.openDineInFlow(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;
            case "CARHOP":
                host.openCarhopFlow(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;
            case "DRIVETHRU":
                host.openDriveThruFlow(isForCheckout, isForCart, false);
                break;
            default:
                break;
        }
        // Both fragments are removed after the switch whatever the type, including an unknown one,
        // so the location and saved-address screens close in every case.
        host.removeFragment(LocationFragment.class.getSimpleName());
        host.removeFragment(SavedAddressFragment.class.getSimpleName());
    }

    /**
     * Resizing the window when the keyboard opens keeps the search box and bottom views above it;
     * the method does nothing if the fragment has no activity or window.
     */
    public final void setSoftInputAdjustResize() {
        if (getActivity() == null || getActivity().getWindow() == null) return;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Clears the search text even when the map or location is missing; the camera moves only when
     * both are present.
     */
    public final void moveCameraTo(LatLng location) {
        if (getActivity() == null || getView() == null)
            return;
        if (etSearchAddress != null)
            etSearchAddress.setText("");
        if (googleMap != null && location != null) {
            // Zoom 19 shows the map close enough to place the pin on a single building.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 19);
            googleMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * Resets the screen to its initial delivery state: pin hint hidden, popup closed, flag
     * reloaded and the no-results texts refilled before the host is told of the reset.
     */
    public final void refreshLocationScreen() {
        tvMarkerTitle.setVisibility(View.GONE);
        vTriange.setVisibility(View.GONE);
        host.hideLocationPopup();
        loadCountryFlag(false);
        showOutsideCountryPopup();
        host.onLocationReset();
        // The observer is registered before the refresh is requested, so the refreshed store list
        // reaches StoresObserver.
        viewModel.getStores().observe(getViewLifecycleOwner(), new StoresObserver(this));
        viewModel.repository.refreshStores();
        if (isForCheckout)
            host.setSearchEnabled(true);
        else {
            clAddressContainerView.setVisibility(View.VISIBLE);
            viewModel.getLocationAlerts().observe(getViewLifecycleOwner(), LocationAlertObserver.INSTANCE);
            // The progress indicator is shown only when the cart holds at least one item.
            host.setProgressVisible(cartItems != null && cartItems.size() > 0);
        }
        // Outside checkout the camera returns to the default point; in checkout it stays where it
        // was.
        if (!isForCheckout) moveToDefaultLocation();
        host.refreshUi();
    }

    public final void onChangeLocationClicked() {
        App.firebaseAnalytics.logEvent("ChangeButtonOnStoreLocator", new Bundle());
        // The 200 ms delay lets the click settle before openStoreLocator focuses the search box
        // and opens the keyboard; openStoreLocator returns early if the view is gone by then.
        new Handler().postDelayed(this::openStoreLocator, 200);
    }

    /**
     * Coordinates come from preferences as strings; a missing or empty value falls back to the
     * fixed literal for that axis alone, while a non-numeric stored value makes Double.parseDouble
     * throw.
     */
    public final void moveToDefaultLocation() {
        String latStr = AppPreferences.getInstance().sharedPreferences.getString("DEFAULT_LAT", "");
        double defaultLat = latStr != null && latStr.length() > 0 ? Double.parseDouble(latStr) : 25.3209862;
        String lngStr = AppPreferences.getInstance().sharedPreferences.getString("DEFAULT_LNG", "");
        double defaultLng = lngStr != null && lngStr.length() > 0 ? Double.parseDouble(lngStr) : 55.3877723;
        moveCameraTo(new LatLng(defaultLat, defaultLng));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onLocationReceived(Location location) {
        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        if (!isFetchingCurrentLocation) {
            long changeCountryTime = AppPreferences.getInstance().sharedPreferences.getLong("CHANGE_COUNTRY_TIME", 0L);
            int countryInterval = AppPreferences.getInstance().sharedPreferences.getInt("countrySwitchInterval", 180);
            // The second argument is the stored interval divided by 60 with integer division: the
            // default 180 gives 3, 90 gives 1 and 30 gives 0; zero or a negative interval falls
            // back to 3.
            if (!AmountUtils.isExpired(changeCountryTime, countryInterval > 0 ? countryInterval / 60 : 3)) {
                locationRequestType = 1;
                moveToDefaultLocation();
            } else
                moveCameraTo(currentLocation);
        } else
            moveCameraTo(currentLocation);
        // One fix is enough, so updates stop after the first result.
        if (locationHelper != null)
            locationHelper.stopLocationUpdates();
        // The blue my-location dot is enabled only with a map and granted permission; the map's
        // own locate button stays hidden.
        if (googleMap == null || !StringUtils.hasLocationPermission(getActivity()))
            return;
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    /**
     * Puts the outside-country message on the pin title and the description and shows the polygon
     * warning; any exception stops the updates partway and is ignored.
     */
    public final void showCountryAlertMessage() {
        try {
            CountryAlert countryAlert = viewModel.getCountryAlert(true);
            // Only the ${country} placeholder is replaced, with the current country's full name.
            // Without an alert the formatted string resource is used.
            String msg = countryAlert != null
                    ? countryAlert.getMessage().replace("${country}", AppPreferences.getInstance().getCountryFullName())
                    : String.format(AppResources.getInstance().getString(R.string.the_location_that_you_are_looking_for_seems_outside_uae_do_you_want_to_change_country), AppPreferences.getInstance().getCountryFullName());
            // The button text is taken from the first attribute only when one is present.
            if (countryAlert != null && countryAlert.getAttributesList() != null && !countryAlert.getAttributesList().isEmpty()
                    && countryAlert.getAttributesList().get(0) != null && countryAlert.getAttributesList().get(0).getName() != null)
                btnChangeCountry.setText(countryAlert.getAttributesList().get(0).getName());
            // The address line is emptied while the warning is shown, so no stale address remains
            // next to it.
            String locationClean = "";
            if (countrySpecificCount > 1) {
                tvLocation.setText(locationClean);
                // Shows the outside-area warning, hides the address container and marks the
                // confirm button as selected.
                setPolygonWarningVisibility(View.VISIBLE, View.GONE);
                tvMarkerTitle.setText(msg);
                tvMarkerTitle.setVisibility(View.VISIBLE);
                vTriange.setVisibility(View.VISIBLE);
                tvDescription.setText(msg);
            } else {
                tvLocation.setText(locationClean);
                setPolygonWarningVisibility(View.VISIBLE, View.GONE);
                tvMarkerTitle.setText(msg);
                tvMarkerTitle.setVisibility(View.VISIBLE);
                vTriange.setVisibility(View.VISIBLE);
                tvDescription.setText(msg);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows at most four predictions in the search drop-down; with seven predictions, subList(0,
     * 4) keeps the first four, and with three all three are shown.
     */
    public void showSearchSuggestions(List<AutocompletePrediction> suggestions) {
        if (getActivity() == null || getView() == null) return;
        // The adapter is built only while the fragment is added and visible, so a late result for
        // a hidden screen does not open a drop-down.
        if (suggestions != null && !suggestions.isEmpty() && isAdded() && isVisible()) {
            int maxSuggestions = 4;
            if (suggestions.size() > 0) {
                PlacesSuggestionsAdapter adapter = new PlacesSuggestionsAdapter(getActivity(),
                        R.layout.places_suggested_item, suggestions.size() > maxSuggestions ? suggestions.subList(0, maxSuggestions) : suggestions,
                        new SuggestionItemClickListener(this));
                etSearchAddress.setAdapter(adapter);
                etSearchAddress.showDropDown();
            }
        }
        // The description area is shown for every result that passes the first guard; the
        // no-results popup inside it is visible only for a null or empty list.
        llDescription.setVisibility(View.VISIBLE);
        llNoResultPopup.setVisibility(suggestions == null || suggestions.size() == 0 ? View.VISIBLE : View.GONE);
        // An empty result is logged with the default country and the text typed, under the
        // outside-country search category.
        if (suggestions == null || suggestions.size() == 0) {
            String searchedContent = etSearchAddress.getText().toString();
            String defaultValue = viewModel.repository.getDefaultCountry();
            Bundle bundle = new Bundle();
            bundle.putString("EventCategory", "SearchLocationOutsideCountry");
            bundle.putString("EventAction", "SearchContent");
            bundle.putString("DefaultCountry", defaultValue);
            bundle.putString("SearchedContent", searchedContent);
            App.firebaseAnalytics.logEvent("ChangeCountry", bundle);
        }
    }

    /**
     * Needs the loaded config, since the sheet lists its country-specific validations; without it
     * nothing happens.
     */
    public final void showChangeCountryDialog(String whereToChange) {
        if (getActivity() == null || getView() == null || AppContainer.getInstance().configLiveData.getValue() == null)
            return;
        // The no-results popup is closed first so it does not stay behind the sheet.
        llNoResultPopup.setVisibility(View.GONE);
        List<CountrySpecificValidation> list = AppContainer.getInstance().configLiveData.getValue().data.getCountrySpecificValidation();
        // The cart-non-empty flag goes to the sheet, and whereToChange travels on to
        // CountryChangeListener.
        boolean isCustomLocation = cartItems != null && cartItems.size() > 0;
        AppDialogs.showChangeCountrySheet(getActivity(), getString(R.string.change_country), getString(R.string.pickup_des_country_change), getString(R.string.done), list, isCustomLocation, false, false, true, new CountryChangeListener(this, whereToChange));
    }

    /**
     * Builds a new bottom sheet on each call, telling the user the chosen point is outside the
     * serviceable country and offering to change country.
     */
    public final void showNonServiceableSheet(boolean isCountryChange, CountrySpecificValidation validation) {
        // Hides both the in-page polygon warning and the address container, since the sheet takes
        // their place.
        setPolygonWarningVisibility(View.GONE, View.GONE);
        final FragmentActivity activity = getActivity();
        // validation must be non-null; its country fields are read before the dialog is built.
        final String country = validation.getCountry();
        final String countryName = validation.getFullCountryName();
        final boolean isCustomLocation = cartItems != null && cartItems.size() > 0;
        // Read before the dialog is built; a null alert or an empty attribute list sends the text
        // to the string-resource branch below.
        final CountryAlert countryAlert = viewModel.getCountryAlert(false);
        final AppDialogs.DialogActionListener listener = new AppDialogs.DialogActionListener() {
            @Override
            public void onPositive() {
            }

            // Runs when the sheet's button is pressed through DialogButtonClickListener; it
            // returns if the view is gone by then.
            @Override
            public void onNegative() {
                if (getActivity() == null || getView() == null)
                    return;
                // With isCountryChange true the validation for the given country is looked up in
                // upper case. Otherwise the change-country sheet opens under the same analytics
                // source as the no-results popup.
                if (isCountryChange) {
                    viewModel.findCountryValidation(validation.getCountry().toUpperCase(Locale.ROOT)).observe(getViewLifecycleOwner(), new CountryValidationObserver(LocationFragment.this, validation));
                } else
                    showChangeCountryDialog("SearchLocationOutsideCountry");
            }
        };

        // The text views are looked up after setContentView, so their ids must exist in the
        // non-serviceable layout.
        final ExtendedBottomSheetDialog dialog = new ExtendedBottomSheetDialog(activity, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.bottomsheet_location_dragging_non_serviceable);
        AppCompatTextView dropCartMsgsTV = dialog.findViewById(R.id.tv_drop_cart_msg);
        AppCompatTextView descriptionTV = dialog.findViewById(R.id.tv_description);
        AppCompatButton changeCountryBT = dialog.findViewById(R.id.btn_change_country);
        // The drop-cart message appears only when the cart has items and isCountryChange is true.
        dropCartMsgsTV.setVisibility(isCustomLocation && isCountryChange ? View.VISIBLE : View.GONE);
        // The server alert is used only when its attribute list is non-empty. Otherwise a string
        // resource is formatted: with isCountryChange true it takes the current and the target
        // country names, with isCountryChange false only the current one.
        if (countryAlert != null && countryAlert.getAttributesList() != null && countryAlert.getAttributesList().size() != 0) {
            // Two placeholders here: ${country1} is the current country and ${country2} is the
            // given country.
            String withCurrentCountry = countryAlert.getMessage().replace("${country1}", AppPreferences.getInstance().getCountryFullName());
            String alertMessage = withCurrentCountry.replace("${country2}", countryName);
            descriptionTV.setText(alertMessage);
            // The size check above guarantees get(0) is in range; the button label changes only
            // when that first attribute has a name.
            if (countryAlert.getAttributesList().get(0) != null && countryAlert.getAttributesList().get(0).getName() != null)
                changeCountryBT.setText(countryAlert.getAttributesList().get(0).getName());
        } else {
            String message = isCountryChange
                    ? String.format(AppResources.getInstance().getString(R.string.this_location_is_outside_uae_would_you_like_to_change_your_country_to_kuwait), AppPreferences.getInstance().getCountryFullName(), countryName)
                    : String.format(AppResources.getInstance().getString(R.string.the_location_that_you_are_looking_for_seems_outside_uae_do_you_want_to_change_country), AppPreferences.getInstance().getCountryFullName());
            descriptionTV.setText(message);
        }
        // The click goes through DialogButtonClickListener, which holds both the dialog and the
        // listener.
        changeCountryBT.setOnClickListener(
                new DialogButtonClickListener(dialog, listener));
        dialog.show();
    }

    /**
     * The arguments and pendingActionType are stored before the network check, so an offline
     * attempt can be replayed unchanged by onRetry.
     */
    public final void saveDeliveryAddress(String building, String street, String area, String landmark) {
        pendingStreet = street;
        pendingBuilding = building;
        pendingLandmark = landmark;
        selectedArea = area;
        pendingActionType = 19;
        // Offline, only the retry snackbar appears; the search and address sheet stay open for the
        // retry.
        if (!NetworkUtils.isNetworkAvailable()) {
            snackbar = AmountUtils.showSnackbar(getActivity(), clContainer, getString(R.string.txt_something_went_wrong), "LocationPage", this);
            return;
        }
        hideSearchSheet();
        // dismissAllowingStateLoss closes the sheet even after the activity has saved its state,
        // where a plain dismiss would throw.
        if (addressBottomSheet != null && addressBottomSheet.isAdded())
            addressBottomSheet.dismissAllowingStateLoss();
        // Register mode creates a new address from the pin and the current address line; edit mode
        // updates selectedAddress by its id and needs it to be non-null.
        if (!isEditable) viewModel.registerAddress(isLocationValid,
                selectedLatLng.latitude,
                selectedLatLng.longitude,
                tvLocation.getText().toString(),
                building,
                street,
                area,
                landmark);
        else viewModel.updateAddress(isLocationValid,
                selectedAddress.id,
                selectedLatLng.latitude,
                selectedLatLng.longitude,
                tvLocation.getText().toString(),
                building,
                street,
                area,
                landmark);
        // The delivery order type is saved after the register or update call, in the same method,
        // without waiting for its result.
        viewModel.saveOrderType("DELIVERY", null);
    }

    /**
     * Runs on every camera move start and every handled click; it only changes the text, not the
     * visibility of the pin title.
     */
    public final void showMoveMapHint() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (tvMarkerTitle != null)
            tvMarkerTitle.setText(getString(R.string.move_map_to_select_location));
    }

    public LocationAddressBottomSheet addressBottomSheet;

    /**
     * The flag URL is built from the home image URL and the country key; moveToDefault also
     * recentres the camera after the flag is requested.
     */
    public void loadCountryFlag(boolean moveToDefault) {
        if (getActivity() == null || getView() == null)
            return;
        if (ivCountryFlag == null || ivCountryFlag.getContext() == null)
            return;
        ImageLoader.with(ivCountryFlag.getContext())
                .load(AmountUtils.getFlagUrl(AppContainer.getInstance().preferences.getHomeImageUrl(), AppContainer.getInstance().
                        preferences.getCountryKey()))
                .into(ivCountryFlag);
        if (moveToDefault) moveToDefaultLocation();
    }

    /**
     * Fills the no-results popup from the stored change-country alert, or from the formatted
     * resource when there is none.
     */
    public final void showOutsideCountryPopup() {
        CountryAlert countryAlert = AppContainer.getInstance().preferences.getSingleChangeCountryAlert();
        String countryFullName = AppPreferences.getInstance().getCountryFullName();
        try {
            if (countryAlert == null) {
                String msg = AppResources.getInstance().getString(R.string.the_location_that_you_are_looking_for_seems_outside_uae_do_you_want_to_change_country);
                msg = String.format(msg, countryFullName);
                tvPopUpMsg.setText(msg);
            } else {
                String msg = countryAlert.getMessage().replace("${country}", countryFullName);
                tvPopUpMsg.setText(msg);
                // An empty attribute list throws here and the catch swallows it, so the message is
                // already set but the yes button keeps its text.
                if (countryAlert.getAttributesList().get(0) != null && countryAlert.getAttributesList().get(0).getName() != null)
                    tvPopUpYes.setText(countryAlert.getAttributesList().get(0).getName());
            }
        } catch (Exception ignored) {
        }
        // The title is set outside the try, so it is filled even when the alert text fails.
        String location = AppResources.getInstance().getString(R.string.no_results_found_in_uae);
        location = String.format(location, countryFullName);
        tvPopUpTittle.setText(location);
    }

    /**
     * The first value applies to the polygon warning, the second to the address container; the
     * confirm button is marked selected every time.
     */
    public final void setPolygonWarningVisibility(int polygonWarningVisibility, int viewVisibility) {
        llOutSideOfPolygon.setVisibility(polygonWarningVisibility);
        clAddressContainerView.setVisibility(viewVisibility);
        btnConfirmLocation.setSelected(true);
    }

    /**
     * The pin title always follows the triangle, so both views stay shown or hidden together.
     */
    public final void toggleLocationMarker() {
        if (vTriange.getVisibility() == View.VISIBLE) {
            vTriange.setVisibility(View.GONE);
            tvMarkerTitle.setVisibility(View.GONE);
        } else {
            vTriange.setVisibility(View.VISIBLE);
            tvMarkerTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * pendingActionType is set before the network check so the snackbar's retry runs this method
     * again.
     */
    public void validateSelectedLocation() {
        pendingActionType = 20;
        if (!NetworkUtils.isNetworkAvailable()) {
            snackbar = AmountUtils.showSnackbar(getActivity(), clContainer, getString(R.string.no_network_error_msg), "LocationPage", this);
            return;
        }
        // Each call registers a new LocationResultObserver tied to the fragment's own lifecycle
        // rather than the view's.
        viewModel.validateLocation(selectedLatLng.latitude, selectedLatLng.longitude).observe(this, new LocationResultObserver(this));
    }

    /**
     * Every request code leads to the same last-location request, delivered to onLocationReceived.
     */
    @Override
    public void onRequestResult(int requestCode) {
        locationHelper.requestLastLocation(this);
    }

    @Override
    public void onPositive() {
        // The camera goes to the default point whatever the request type; the "LocateMe" event and
        // the reset to 4 follow only for type 2.
        moveToDefaultLocation();
        if (locationRequestType == 2) {
            if (locationRequestType == 2) {
                viewModel.trackEvent("LocateMe", "Delivery");
            }
            locationRequestType = 4;
        }
    }

    @Override
    public void onNegative() {
        host.hideLocationPopup();
    }

    /**
     * Replays the action recorded by the last attempt; any other value, such as the initial 0,
     * does nothing.
     */
    @Override
    public void onRetry() {
        switch (pendingActionType) {
            case 19:
                saveDeliveryAddress(pendingBuilding, pendingStreet, selectedArea, pendingLandmark);
                break;
            case 20:
                validateSelectedLocation();
                break;
        }
    }

    @Override
    public void onLocationPermissionResult(boolean granted, int requestCode) {
        // Granted shows the permission dialog, whose negative choice asks again for fine and
        // coarse location under code 100; denied shows the location sheet with this fragment as
        // listener.
        if (granted) {
            AppDialogs.showLocationPermissionDialog(getActivity(), new AppDialogs.DialogActionListener() {
                @Override
                public void onPositive() {
                    if (locationRequestType == 2) {
                        viewModel.trackEvent("LocateMe", "Delivery");
                    }
                    locationRequestType = 4;
                }

                @Override
                public void onNegative() {
                    if (getActivity() != null) {
                        PermissionRequester.request(getActivity(), new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }, 100);
                    }
                }
            });
        } else
            AppDialogs.showLocationSheet(getActivity(), this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The rest of setup is deferred by 500 ms and handed to DelayedInitRunnable.
        new Handler().postDelayed(new DelayedInitRunnable(this), 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 900 asks again for the last location; other results
        // are ignored.
        if (requestCode == 900
                && resultCode == Activity.RESULT_OK) {
            locationHelper.requestLastLocation(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than later, since every flow call goes through host.
        if (!(context instanceof LocationHost)) {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
        host = (LocationHost) context;
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Any camera move, whatever its reason code, resets the pin title to the move-map hint.
        showMoveMapHint();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a check is logged, labelled with the button's text; unchecking sends nothing.
        if (isChecked) {
            Bundle bundle = new Bundle();
            bundle.putString("EventLabel", compoundButton.getText().toString());
            App.firebaseAnalytics.logEvent("TagLocation", bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are created before the view exists, since permission and location callbacks
        // may arrive through them.
        locationHelper = new LocationHelper(getActivity());
        permissionHelper = new GpsHelper(this);
        // The host applies the saved app language, or "En" when none is stored.
        if (getActivity() instanceof LanguageHost) {
            ((LanguageHost) getActivity()).applyLanguage(AppContainer.getInstance().preferences.getAppLanguage() != null ? AppContainer.getInstance().preferences.getAppLanguage() : "En");
        }
        // Each value is read only when its key is present, so absent keys leave the field defaults
        // in place.
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_SELECTED_ADDRESS))
                selectedAddress = getArguments().getParcelable(KEY_SELECTED_ADDRESS);
            if (getArguments().containsKey(KEY_IS_EDITABLE))
                isEditable = getArguments().getBoolean(KEY_IS_EDITABLE, false);
            if (getArguments().containsKey(KEY_IS_FOR_CHECKOUT))
                isForCheckout = getArguments().getBoolean(KEY_IS_FOR_CHECKOUT, false);
            if (getArguments().containsKey(KEY_IS_FOR_CART))
                isForCart = getArguments().getBoolean(KEY_IS_FOR_CART, false);
            if (getArguments().containsKey("IS_FOR_MENU"))
                isForMenu = getArguments().getBoolean("IS_FOR_MENU", false);
            if (getArguments().containsKey("isAutoOpenDetail"))
                isAutoOpenDetail = getArguments().getBoolean("isAutoOpenDetail", false);
        }
        if (isEditable && selectedAddress != null)
            isEditingSavedAddress = true;

    }

    @Override
    public void onDestroy() {
        // References are dropped so the map, cart and timer are not held after the fragment is
        // destroyed.
        googleMap = null;
        cartItems = null;
        permissionHelper = null;
        debounceTimer = null;
        selectedLatLng = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        // Empties the argument bundle, so anything that reads it afterwards finds none of the
        // keys.
        if (getArguments() != null)
            getArguments().clear();
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The camera listeners must be attached here because the map object exists only from this
        // point.
        this.googleMap = googleMap;
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.setOnCameraIdleListener(cameraIdleListener);
        // Zoom levels below 8 are not allowed, keeping the user at city scale or closer.
        this.googleMap.setMinZoomPreference(8);
        String countryCode = AppContainer.getInstance().preferences.getCountryKey();
        countryCode = countryCode.toUpperCase(Locale.ROOT);
        // An edited address takes priority; otherwise the last known location is used when
        // permission is granted, and the default coordinates when it is not.
        if (selectedAddress == null) {
            if (StringUtils.hasLocationPermission(getActivity())) {
                locationHelper.requestLastLocation(this::onLocationReceived);
            } else
                moveToDefaultLocation();
        } else
            moveCameraTo(new LatLng(selectedAddress.latitude, selectedAddress.longitude));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to StringUtils, which reports back through this fragment's
        // permission callbacks.
        StringUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
    }

    @OnClick({2131363274, 2131363273, 2131362316, 2131362365, 2131362636, 2131362607, 2131362606, 2131362600,
            2131362338, 2131362340, 2131362478, 2131361898, 2131362608})
    public void onViewClicked(View view) {
        showMoveMapHint();
        switch (view.getId()) {
            case R.id.btn_change_country:
                PickupViewModel changeViewModel = viewModel;
                // Logs the country change from the non-serviceable warning with the saved full
                // country name before opening the sheet.
                changeViewModel.trackChangeCountry(changeViewModel.getSavedFullCountryName(), "", "nonServiceable");
                showChangeCountryDialog("ChangeCountryDialogOnLocationScreen");
                break;
            case R.id.iv_cross:
                // Cancelling the timer drops a search still waiting to run, so clearing the box
                // cannot bring back stale suggestions.
                if (debounceTimer != null)
                    debounceTimer.cancel();
                etSearchAddress.setText("");
                ivCross.setVisibility(View.GONE);
                llNoResultPopup.setVisibility(View.GONE);
                break;
            case R.id.neu_button_change_location:
                onChangeLocationClicked();
                break;
            case R.id.iv_flag:
            case R.id.ll_flag:
                viewModel.trackEvent("ChangeCountryDialogOnLocationScreen", "FlagClick");
                showChangeCountryDialog("ChangeCountryDialogOnLocationScreen");
                break;
            case R.id.neu_card_view:
                etSearchAddress.requestFocus();
                break;
            case R.id.iv_marker:
                toggleLocationMarker();
                break;
            case R.id.iv_fetch_location:
                // Both fields are set before the permission request, so the resulting fix is used
                // directly and a later onPositive logs "LocateMe".
                isFetchingCurrentLocation = true;
                locationRequestType = 2;
                App.firebaseAnalytics.logEvent("MoveMapToSelectLocation", new Bundle());
                StringUtils.requestLocationPermission(getActivity(), this);
                break;

            case R.id.tv_popup_yes:
                viewModel.trackEvent("SearchLocationOutsideCountry", "Yes");
                showChangeCountryDialog("SearchLocationOutsideCountry");
                llDescription.setVisibility(View.GONE);
                break;
            case R.id.tv_popup_no:
                viewModel.trackEvent("SearchLocationOutsideCountry", "Cancel");
                llDescription.setVisibility(View.GONE);
                break;
            case R.id.neu_btn_confirm_location:
                // With no pin position the error text comes from the config's validation messages,
                // and stays empty if any link in that chain is missing.
                if (selectedLatLng == null) {
                    String errorMessage = "";
                    if (viewModel.repository.dataManager.configLiveData.getValue() != null
                            && viewModel.repository.dataManager.configLiveData.getValue().data != null
                            && viewModel.repository.dataManager.configLiveData.getValue().data.getErrorMessages() != null
                            && viewModel.repository.dataManager.configLiveData.getValue().data.getErrorMessages().getVALIDATION() != null
                            && viewModel.repository.dataManager.configLiveData.getValue().data.getErrorMessages().getVALIDATION().getEmptyMapLocation() != null)
                        errorMessage = viewModel.repository.dataManager.configLiveData.getValue().data.getErrorMessages().getVALIDATION().getEmptyMapLocation();
                    tvErrorLocation.setText(errorMessage);
                } else {
                    // Any sheet still showing is dismissed first, so a single address sheet is
                    // open at a time.
                    if (addressBottomSheet != null && addressBottomSheet.isAdded()) {
                        addressBottomSheet.dismiss();
                        addressBottomSheet = null;
                    }
                    String currentAddress = tvLocation.getText().toString();
                    Bundle args = new Bundle();
                    // The sheet gets the visible address line, the edited address when there is
                    // one, and the validity flag.
                    args.putString(KEY_CURRENT_ADDRESS, currentAddress);
                    if (selectedAddress != null)
                        args.putParcelable(KEY_SELECTED_ADDRESS, selectedAddress);
                    args.putBoolean(KEY_IS_LOC_VALID, isLocationValid);
                    LocationAddressBottomSheet sheet = new LocationAddressBottomSheet();
                    sheet.setArguments(args);
                    addressBottomSheet = sheet;
                    // The listener wraps this fragment so the sheet's save can reach
                    // saveDeliveryAddress.
                    sheet.listener = new LocationFragmentListener(this);
                    sheet.show(getChildFragmentManager(), LocationAddressBottomSheet.class.getName());
                }
                break;

            case R.id.neu_button_login:
                // Login and back both do nothing when no host is attached.
                if (host != null)
                    host.openLoginScreen(LocationFragment.class.getSimpleName(), isForCheckout);
                break;
            case R.id.nib_back:
                hideKeyboard();
                if (host != null)
                    host.navigateBack();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resize mode is set first so the search box stays visible when it takes the focus at the
        // end of this method.
        setSoftInputAdjustResize();
        // These two calls run before any view model is assigned and do not use one.
        showOutsideCountryPopup();
        loadCountryFlag(false);
        ViewModelFactoryProvider factory = new ViewModelFactoryProvider(new AppRepository(AppContainer.getInstance()));
        // Both view models are scoped to the activity, so their state is shared with other
        // fragments of the same activity.
        StoreLocationViewModel storeLocationViewModel = new ViewModelProvider(getActivity().getViewModelStore(), factory).get(StoreLocationViewModel.class);
        viewModel = new ViewModelProvider(getActivity(), AppComponent.getInstance().getViewModelFactory()).get(PickupViewModel.class);
        viewModel.init(getActivity(), LocationFragment.class.getSimpleName());
        viewModel.setSource("LOCATION");
        // The login prompt is shown only to users who are not logged in.
        addressLoginContainer.setVisibility(viewModel.repository.dataManager.preferences.isLoggedIn() ? View.GONE : View.VISIBLE);
        currentSavedAddress = storeLocationViewModel.getSavedAddress();
        // Address results and update results arrive through observers that also take the
        // store-location view model.
        viewModel.addressLiveData.observeNew(getViewLifecycleOwner(), new SavedAddressObserver(this, storeLocationViewModel));
        viewModel.networkErrorEvent.observe(getViewLifecycleOwner(), new NetworkErrorObserver(this));
        viewModel.updateAddressLiveData.observeNew(getViewLifecycleOwner(), new UpdateAddressObserver(this, storeLocationViewModel));
        viewModel.navigationEvent.observe(getViewLifecycleOwner(), new ResultEventObserver(this));
        AppContainer.getInstance().configLiveData.observe(getViewLifecycleOwner(), new StoreResultObserver(this));
        // Created here so it exists before onMapReady attaches it to the map.
        cameraIdleListener = new CameraIdleListener(this);
        etSearchAddress.setOnTouchListener(new SearchTouchListener(this));
        etSearchAddress.addTextChangedListener(new SearchTextWatcher(this));
        etSearchAddress.setOnItemClickListener(new SuggestionClickListener(this));
        // Users not yet marked as old get the pin title and triangle toggled at start.
        if (!viewModel.repository.dataManager.preferences.sharedPreferences.getBoolean("old_user", false))
            toggleLocationMarker();
        viewModel.loadDefaults();
        // countrySpecificCount is set only when the config has already loaded.
        if (AppContainer.getInstance().configLiveData.getValue() != null)
            countrySpecificCount = AppContainer.getInstance().configLiveData.getValue().data.getCountrySpecificValidation().size();
        if (etSearchAddress != null)
            etSearchAddress.requestFocus();
        // Marks delivery as the current mode and logs the screen view last, after all setup.
        AppPreferences.getInstance().setCurrentMode("DELIVERY");
        viewModel.trackScreenView();

    }

    /** Shows the search for another place: the search box takes the focus and the keyboard. */
    public void openStoreLocator() {
        // Returns when the view is gone, since this can run after the delay started in
        // onChangeLocationClicked.
        if (getView() == null)
            return;
        etSearchAddress.requestFocus();
        showKeyboard();
    }

    /** Closes the search's suggestions and its no-results popup. */
    public void hideSearchSheet() {
        llNoResultPopup.setVisibility(View.GONE);
        etSearchAddress.dismissDropDown();
    }

    /** Starts the intent (the location settings, 900) from this screen. */
    @Override
    public void launchIntentForResult(int requestCode, Intent intent) {
        // The result comes back through onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    public interface LocationCallback2 {
    }

    /**
     * Contract that the attaching activity must fulfil; onAttach rejects any other context, and
     * this fragment reaches navigation, flows and UI state only through it.
     */
    public interface LocationHost extends FragmentHost {

        void onAddressSelected(Address address, boolean b);

        void setCheckoutMode(boolean isCheckout);

        void openScreen(String name);

        void onLocationCleared();

        void onAddressUpdated(Address address);

        void onAddressDeleted(Address address);

        void closeSheet();

        void setSearchEnabled(boolean isEnable);

        void onAddressSaved(Address address);

        void hideLocationPopup();

        void onScreenSelected(String screenName);

        void onLocationUpdated(int requestedType, Location location);

        void openDeliveryFlow(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail);

        void openCarhopFlow(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail);

        void refreshUi();

        void onLocationReset();

        void setProgressVisible(boolean visible);

        void openCheckoutFlow(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail);

        void onMapBackPressed();

        /**
         * Unlike the other flow openers, the drive-thru flow takes no menu or auto-open flags.
         */
        void openDriveThruFlow(boolean isForCheckout, boolean isForCart, boolean isForScan);

        void openDineInFlow(boolean forCheckout, boolean forCart, boolean isForScan, boolean forMenu, boolean isAutoOpenDetail);

        void openLoginScreen(String name, boolean isForCheckout);
    }
}
