/*
 * Runs the home screen. It fills a header with where orders go (a delivery address or a pickup
 * store) and builds a row of order-mode tabs from stored address-type config. It also shows a
 * RecyclerView of home widgets behind a shimmer placeholder, a cart badge, a promo banner and a
 * no-network panel. onAttach takes the hosting activity as HomeHost, onCreate reads the link type
 * and ids from the arguments, and onViewCreated creates the adapter and view models before
 * registering LiveData observers constructed with this fragment. Location, store, country and
 * deep-link results arrive through those observers and asynchronous calls and end in the header,
 * tab and widget methods here, while navigation goes out through homeHost. Deep links are
 * dispatched by handleLinkType from linkType, categoryId and productId, which handleDeepLinkIntent
 * can overwrite from a new intent.
 */
package com.sydevan.me.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.adapter.ChangeCountryNonServicableAdapter;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

import app.shared.PickupViewModel;
import app.shared.modules.core.support.common.CountrySheetCancelListener;
import app.shared.ChangeObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import app.shared.modules.core.support.common.StoreByIdCallback;
import app.shared.modules.core.support.common.HomeAdapterConfig;
import app.shared.StringUtils;
import app.shared.BaseViewModel;
import app.shared.modules.core.support.common.ChangeCountryConfirmListener;
import app.shared.modules.core.support.common.ConfigObserver;
import app.shared.LocationListener;
import app.shared.modules.core.support.common.CountryChangeObserver;
import app.shared.modules.core.support.common.ReorderItemObserver;
import app.shared.modules.core.support.common.StoreErrorObserver;
import app.shared.modules.core.support.common.HomeWidgetsObserver;
import app.shared.CountrySelectionCallback;
import app.shared.AmountUtils;
import app.shared.AppResources;
import app.shared.NetworkUtils;
import app.shared.modules.core.support.common.CarhopObserver;
import app.shared.modules.core.support.common.ReorderCategoryTask;
import app.shared.AppRepository;
import app.shared.ProductResultObserver;
import app.shared.modules.core.support.common.PromoObserver;
import app.shared.modules.core.support.common.CategoryResultObserver;
import app.shared.TaskSchedulers;
import app.shared.StoreLocationViewModel;
import app.shared.OrderModeState;
import app.shared.modules.core.support.common.ReorderObserver;
import app.shared.modules.core.support.common.ConfirmedLocationObserver;
import app.shared.modules.core.support.common.HomeAdapter;
import app.shared.ExtendedBottomSheetDialog;
import app.core.main.shared.common.support.ProductListObserver;
import app.shared.AppPreferences;
import app.shared.modules.core.support.common.LocationErrorObserver;
import app.shared.modules.core.support.common.MessageObserver;
import app.shared.modules.core.support.common.ReorderCategorySuccessHandler;
import app.shared.modules.core.support.common.PromoDialogListener;
import androidx.fragment.app.FragmentActivity;
import app.shared.AnalyticsEvents;
import app.shared.modules.core.support.common.CountryValidationObserver;
import app.shared.modules.core.support.common.ReorderCategoryErrorHandler;
import app.shared.modules.core.support.common.GeoUtils;
import app.shared.modules.core.support.common.LocationValidationObserver;
import app.shared.AppDialogs;
import app.shared.ConfigRepository;
import app.shared.modules.core.support.common.StoreObserver;
import app.shared.PickupAddressListener;
import app.shared.BundleUtils;
import app.shared.ImageLoader;
import app.shared.modules.core.support.common.CouponObserver;
import app.shared.modules.core.support.common.OpenStoreTask;
import app.shared.modules.core.support.common.ProductObserver;
import app.shared.modules.core.support.common.CartItemsObserver;
import app.shared.modules.core.support.common.ReorderItemSuccessHandler;
import app.shared.modules.core.support.common.CountryObserver;
import app.shared.modules.core.support.common.ReorderItemErrorHandler;
import app.shared.DealBuilderViewModel;
import app.shared.modules.core.support.common.DisabledTabTouchListener;
import app.shared.modules.core.support.common.DeliveryTabSelectedListener;
import app.shared.ViewModelRepository;
import app.shared.DealBuilderViewModelFactory;
import app.shared.LocationHelper;
import app.shared.common.core.base.support.OrderModeRepository;
import app.shared.common.core.base.support.OrderModeViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import app.shared.AppComponent;
import app.shared.modules.core.support.common.AddressObserver;
import app.shared.modules.core.support.common.PickupSelectionObserver;
import app.shared.modules.core.support.common.HomeScrollListener;
import app.shared.AppContainer;
import app.shared.PendingRequest;
import app.shared.modules.core.support.common.StoreRegisterObserver;
import app.shared.modules.core.support.common.CartCountObserver;
import app.shared.ViewModelFactoryImpl;
import app.shared.modules.core.support.common.AddressDataObserver;
import app.shared.modules.core.support.common.ReorderItemTask;
import app.shared.modules.core.support.common.OrderStatusObserver;
import app.shared.modules.core.support.common.StoreResultObserver;
import app.shared.modules.core.support.common.LocationConfirmationListener;
import app.shared.modules.core.support.common.LocationValidationCallback;
import app.shared.modules.core.support.common.ErrorObserver;
import app.shared.ViewModelFactoryProvider;
import app.shared.modules.core.support.common.ChangeLocationClickListener;
import app.shared.ApiClient;
import app.shared.ApiRepository;
import app.shared.HomeWidgetsResult;
import androidx.lifecycle.LiveData;
import app.shared.modules.core.support.common.HomeConfigObserver;
import app.shared.modules.core.support.common.ConfirmCountryClickListener;
import app.shared.ViewModelRepositoryImpl;
import app.shared.modules.core.support.common.LocationCountryObserver;
import app.shared.modules.core.support.common.CountrySelectionListener;
import app.shared.modules.core.support.common.StoreCountObserver;
import app.shared.modules.core.support.common.ExploreMenuClickListener;
import app.shared.CarhopStoreViewModel;
import com.adjust.sdk.AdjustEvent;
import app.shared.modules.core.support.common.StoresObserver;
import androidx.lifecycle.MutableLiveData;
import app.shared.LanguageHost;
import app.shared.modules.core.support.common.ValidatedLocationObserver;

public class HomeFragment extends SideMenuBaseFragment implements LocationHelper.LocationResultListener, HomeAdapter.Listener, LocationListener {

    public static final String TAG = HomeFragment.class.getName();
    @BindView(com.pizzahutapp.R.id.iv_menu)
    public ImageView ivMenu;
    @BindView(com.pizzahutapp.R.id.iv_promo_close)
    public AppCompatImageView ivPromoClose;
    @BindView(com.pizzahutapp.R.id.iv_promo_banner)
    public AppCompatImageView ivPromoBanner;
    @BindView(com.pizzahutapp.R.id.tv_tag)
    public AppCompatTextView tvTag;
    @BindView(com.pizzahutapp.R.id.tv_deliver_to)
    public AppCompatTextView tvDeliverTo;
    @BindView(com.pizzahutapp.R.id.tv_address)
    public AppCompatTextView tvAdress;
    @BindView(com.pizzahutapp.R.id.rv_home)
    public RecyclerView rvHome;
    @BindView(com.pizzahutapp.R.id.cl_promo)
    public ConstraintLayout clPromo;
    @BindView(com.pizzahutapp.R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(com.pizzahutapp.R.id.btn_retry)
    public AppCompatButton btnRetry;
    @BindView(com.pizzahutapp.R.id.rl_qr)
    public RelativeLayout clScanQR;
    @BindView(com.pizzahutapp.R.id.tb_delivery_type)
    public TabLayout tbDeliveryType;
    @BindView(com.pizzahutapp.R.id.tv_cart_count)
    public AppCompatTextView tvCartCount;
    @BindView(com.pizzahutapp.R.id.fb_cart)
    public FloatingActionButton fbCart;
    @BindView(com.pizzahutapp.R.id.rl_no_internet_error)
    public RelativeLayout rlNoInternetError;
    @BindView(com.pizzahutapp.R.id.ll_floating_menu)
    public TabLayout tbFloatingMenu;
    public ExtendedBottomSheetDialog countryBottomSheet;
    public HomeHost homeHost;
    /**
     * One instance serves every disabled tab. setupDeliveryTabs attaches it to the custom view of
     * each subtype whose isEnable() is false, so those tabs are still shown but their touches go
     * to this listener.
     */
    public final View.OnTouchListener disabledTabTouchListener = new DisabledTabTouchListener(this);
    public LocationHelper locationHelper;
    public HomeAdapter homeAdapter;
    public LinearLayoutManager layoutManager;
    public PickupViewModel addressViewModel;
    public HomeWidgets selectedWidget;
    public StoreLocationViewModel mainViewModel;
    public Medium promoMedium;
    public Dialog loadingDialog;
    public ExtendedBottomSheetDialog bottomSheet;
    public Dialog autoCouponDialog;
    public LiveData<List<CartTable>> cartItemsData;
    public List<HomeWidgets> homeWidgetList = new ArrayList<>();
    /**
     * Set in onCreate from the boolean "data" argument, and only when a "REORDER_DATA" argument is
     * also present. While it is true, a validated address with text leads to the location
     * confirmation sheet, either directly from onLocationValidated or later from dismissPromo.
     */
    public boolean reorderRequested;
    public OrderHistoryList pendingOrders;
    public ArrayList<AddressSubType> addressSubTypes;
    public CarhopStoreViewModel addressSelected;
    /**
     * Defaults to 0, which handleLinkType ignores. It is set from the "linkType" argument in
     * onCreate or from the intent extra in handleDeepLinkIntent, where a missing extra gives -1.
     * onViewCreated also skips the location permission request when it is 13.
     */
    public int linkType;
    public int categoryId;
    public int productId;
    /**
     * Kept by updateCartCount and true only for a positive count. It decides whether the cart
     * button shows in setNoInternetVisibility and which text the country dialogs show, and it is
     * passed to homeHost.refreshMenu on a country change.
     */
    public boolean cartHasItems;
    public FailureResponse failureResponse;
    /**
     * Both are passed to every homeAdapter.setData call. Setting either one to null through its
     * setter also replaces homeWidgetList with the adapter's filtered list.
     */
    public OrderHistoryList reorderHistory = null, orderHistory = null;
    /**
     * Raised by onLocationValidated and lowered only when showLocationConfirmation actually shows
     * its sheet. dismissPromo reads it to run the location confirmation and the promo failure
     * dialog that were held back while the banner covered home.
     */
    public boolean addressSelectedFlag = false;
    /**
     * Set to true right before each selectTab call in this file that follows a saved address, a
     * store or a delivery address rather than a tap; no code in this file sets it back to false.
     */
    public boolean tabAutoSelected = false;
    /**
     * Of these three, only lastNetworkCheck is written here: checkNetworkAndLoad stores the time
     * of the last check that found a network.
     */
    public long lastUpdateTime, lastNetworkCheck, lastLoadTime;
    public DealBuilderViewModel menuViewModel;
    public Dialog dialog;
    public DeepLinkPickupData deepLinkData;
    public OrderModeState deliveryViewModel;
    /**
     * Kept so setupDeliveryTabs can detach the old listener before rebuilding. Without that, each
     * rebuild would add another listener and every selection would be handled once per build.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Reset to 0 each time observeCart runs.
     */
    public int pendingCount;
    /**
     * Read by the deep-link store observer in openStoreFromLink. A non-empty list combined with a
     * different menu makes it ask the user before the cart is cleared.
     */
    public List<CartTable> cartItems;
    public long startTimeMillis = System.currentTimeMillis();
    /**
     * Set to "Banner" or to the widget's title in handleAction, and to "Deeplink" in
     * loadProductFromDeepLink, right before a product or category load starts.
     */
    public String screenTitle = "";

    /**
     * Shows a delivery address in the header. With validateAddress, the address coordinates are
     * also validated against the server. A null address or null tag falls back to
     * resetLocationUi. Nothing happens when the view is gone.
     */
    public final void updateAddressUi(com.sydevan.me.data.db.entity.Address address, boolean validateAddress) {
        if (this.getView() == null) {
            return;
        }
        if (address != null && address.tag != null) {
            // Each of the four labels is matched case-insensitively against two accepted
            // spellings, and any other tag shows the "other" label. Example: tag "HOME" selects
            // R.string.home, which is shown in upper case.
            this.tvTag.setText(AppResources.getInstance().getString((address.tag.equalsIgnoreCase("المنزل") || address.tag.equalsIgnoreCase("home")) ? R.string.home : (address.tag.equalsIgnoreCase("المكتب") || address.tag.equalsIgnoreCase("Office")) ? R.string.office : (address.tag.equalsIgnoreCase("آخر") || address.tag.equalsIgnoreCase("Other")) ? R.string.other : (address.tag.equalsIgnoreCase("الفندق") || address.tag.equalsIgnoreCase("Hotel")) ? R.string.hotel : R.string.other).toUpperCase());
            this.tvDeliverTo.setText(this.getString(R.string.deliver_to).toUpperCase());
            this.tvAdress.setText(String.format(AppResources.getInstance().getString(R.string.address_format), address.buildingName, address.blockNumber, address.area));
            if (validateAddress) {
                // The formatted address text is passed on so that, once the server accepts the
                // coordinates, onLocationValidated can show the same text in the confirmation
                // sheet.
                this.validateLocation(address.latitude, address.longitude, String.format(AppResources.getInstance().getString(R.string.address_format), address.buildingName, address.blockNumber, address.area), false);
            }
            this.refreshHomeWidgets();
            // findDeliveryTabIndex returns 0 when no DELIVERY subtype exists, so in that case the
            // first tab is selected instead. The isSelected check keeps an already selected tab
            // from being selected again.
            TabLayout.Tab deliveryTab = this.tbDeliveryType.getTabAt(this.findDeliveryTabIndex("DELIVERY"));
            if (deliveryTab != null && !deliveryTab.isSelected()) {
                this.tabAutoSelected = true;
                this.tbDeliveryType.selectTab(deliveryTab, true);
            }
        } else {
            this.resetLocationUi();
        }
    }

    /**
     * The header's fallback when there is no usable location or address: an empty tag, a
     * select-location prompt and a pricing hint. It is reached from updateAddressUi with no
     * address, from a null or unmatched location, and from a refused permission. The widgets are
     * refreshed in every case.
     */
    public void resetLocationUi() {
        this.tvTag.setText(null);
        this.tvDeliverTo.setText(AppResources.getInstance().getString(R.string.select_location).toUpperCase());
        this.tvAdress.setText(AppResources.getInstance().getString(R.string.get_accurate_pricing_and_menu_listing));
        this.refreshHomeWidgets();
    }

    /**
     * Example: 3 sets the badge text to "3" and shows the button and badge unless the no-network
     * panel is visible. The text is written even then, so setNoInternetVisibility can show it
     * later. A count of 0 or less hides both views.
     */
    public void updateCartCount(int itemCount) {
        if (itemCount > 0) {
            this.cartHasItems = true;
            if (this.rlNoInternetError.getVisibility() != View.VISIBLE) {
                this.fbCart.setVisibility(View.VISIBLE);
                this.tvCartCount.setVisibility(View.VISIBLE);
            }
            this.tvCartCount.setText(String.valueOf(itemCount));
        } else {
            this.cartHasItems = false;
            this.fbCart.setVisibility(View.GONE);
            this.tvCartCount.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the order-mode tabs from AppPreferences. The old listener is detached first, so the
     * removeAllTabs, addTab and selectTab calls during the rebuild reach no listener, and the new
     * DeliveryTabSelectedListener is attached only after the tabs exist. Visible subtypes stay in
     * sorted order and the invisible ones are removed from addressSubTypes.
     */
    public final void setupDeliveryTabs() {
        TabLayout.OnTabSelectedListener previousListener = this.tabSelectedListener;
        if (previousListener != null) {
            this.tbDeliveryType.removeOnTabSelectedListener(previousListener);
        }
        this.tbDeliveryType.removeAllTabs();
        List<AddressTypeConfig> list = AppPreferences.getInstance().getAddressTypeConfigs();
        this.addressSubTypes = new ArrayList<>();
        // The subtypes of all configs are flattened into one list, and a config with a null or
        // empty subtype list adds nothing. With no config at all, no tabs are built but the
        // listener is still attached.
        if (list != null && list.size() > 0) {
            for (int configIndex = 0; configIndex < list.size(); ++configIndex) {
                if (list.get(configIndex).getSubType() == null || list.get(configIndex).getSubType().size() <= 0) continue;
                this.addressSubTypes.addAll(list.get(configIndex).getSubType());
            }
            if (this.addressSubTypes.size() > 0) {
                // The sort uses AddressSubType's own natural ordering, which sets the tab order.
                // It runs before the loop so that tab positions follow the sorted list.
                Collections.sort(this.addressSubTypes);
                // Invisible subtypes are collected here and removed after the loop. Removing them
                // inside the loop would shift the indexes that the loop walks.
                ArrayList<AddressSubType> removeTypes = new ArrayList<>();
                for (int index = 0; index < this.addressSubTypes.size(); ++index) {
                    if (this.addressSubTypes.get(index).isVisible()) {
                        TabLayout.Tab tab = this.tbDeliveryType.newTab();
                        tab.setCustomView(R.layout.layout_custom_view);
                        View customView = tab.getCustomView();
                        if (customView == null) continue;
                        AppCompatTextView comingSoon = customView.findViewById(R.id.tv_coming_soon);
                        AppCompatTextView tvTabText = customView.findViewById(R.id.tv_tab_text);
                        AppCompatImageView ivTabImg = customView.findViewById(R.id.iv_tab_image);
                        tvTabText.setText(this.addressSubTypes.get(index).getLocalizedName());
                        this.loadTabImage(ivTabImg, this.addressSubTypes.get(index).getImage());
                        // Each tab is appended at the end. The third argument selects only the
                        // first tab added, so a default subtype further down takes the selection
                        // over below.
                        this.tbDeliveryType.addTab(tab, this.tbDeliveryType.getTabCount(), this.tbDeliveryType.getTabCount() == 0);
                        // A disabled subtype still gets a tab; the only difference is the touch
                        // listener on its custom view.
                        if (!this.addressSubTypes.get(index).isEnable()) {
                            customView.setOnTouchListener(this.disabledTabTouchListener);
                        }
                        // Coming-soon tabs are dimmed to half opacity and labelled with text from
                        // addressViewModel; the label is hidden when that text is empty. Every
                        // other tab is reset to full opacity with the label hidden.
                        if (this.addressSubTypes.get(index).isComingSoon()) {
                            String comingSoonText = this.addressViewModel.getComingSoonText();
                            if (!StringUtils.isEmpty(comingSoonText)) {
                                comingSoon.setText(comingSoonText);
                                comingSoon.setVisibility(View.VISIBLE);
                            } else {
                                comingSoon.setVisibility(View.GONE);
                            }
                            ivTabImg.setAlpha(0.5f);
                            tvTabText.setAlpha(0.5f);
                        } else {
                            comingSoon.setVisibility(View.GONE);
                            ivTabImg.setAlpha(1.0f);
                            tvTabText.setAlpha(1.0f);
                        }
                        // The default subtype gets a red stroke, a highlighted background, a check
                        // icon and black text, and it is selected. If several subtypes are
                        // defaults, each is styled and the last one keeps the selection.
                        if (this.addressSubTypes.get(index).isDefault()) {
                            NeumorphCardView neuCardView = customView.findViewById(R.id.neu_card_view);
                            neuCardView.setStrokeColor(ColorStateList.valueOf(neuCardView.getContext().getColor(R.color.c_got_it_red)));
                            neuCardView.setStrokeWidth(3.0f);
                            neuCardView.setBackgroundColor(neuCardView.getContext().getColor(R.color.selected_tab_home));
                            tvTabText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0);
                            tvTabText.setTextColor(AppResources.getInstance().getColor(R.color.black));
                            this.tbDeliveryType.selectTab(tab, true);
                            if (!StringUtils.isEmpty(this.addressSubTypes.get(index).getImageAlt())) {
                                this.loadTabImage(ivTabImg, this.addressSubTypes.get(index).getImageAlt());
                            }
                        }
                    } else {
                        removeTypes.add(this.addressSubTypes.get(index));
                    }
                }
                // Removing the invisible subtypes keeps each list index equal to its tab position.
                // findDeliveryTabIndex, selectTabWithoutListener and selectTab depend on that.
                this.addressSubTypes.removeAll(removeTypes);
            }
        }
        this.tabSelectedListener = null;
        DeliveryTabSelectedListener listener = new DeliveryTabSelectedListener(this);
        this.tabSelectedListener = listener;
        TabLayout tabLayout = this.tbDeliveryType;
        tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * The URL is the home image base from AppPreferences followed directly by the relative path.
     * No separator is added, so the stored parts must already join correctly.
     */
    public final void loadTabImage(AppCompatImageView appCompatImageView, String string) {
        ImageLoader.with(appCompatImageView).load(AppPreferences.getInstance().getHomeImageUrl() + string).into(appCompatImageView);
    }

    /**
     * Order of steps: the shimmer shows and the promo is hidden, and firstOrderData becomes true
     * only when the stored order count is 0. Then the home page is loaded without a forced
     * refresh, the saved order mode is restored and the orders are reloaded.
     */
    public void reloadHome() {
        this.resetHomeState();
        this.mainViewModel.firstOrderData.setValue(AppPreferences.getInstance().getOrderCount() == 0);
        this.loadHome(false);
        this.mainViewModel.restoreSavedOrderMode(false);
        this.mainViewModel.loadOrders();
    }

    /**
     * For type "subcategory", the productId field carries a category id. Otherwise a product opens
     * only when subMenuId is set, and subMenuId is used as the category id. Links with non-numeric
     * ids are ignored.
     */
    public final void handleDeepLink(DeepLinkPickupData deepLinkPickupData) {
        if (this.getActivity() != null && deepLinkPickupData != null && !StringUtils.isEmpty(deepLinkPickupData.getProductId())) {
            try {
                if (!StringUtils.isEmpty(deepLinkPickupData.getType()) && deepLinkPickupData.getType().equalsIgnoreCase("subcategory")) {
                    int categoryId = Integer.parseInt(deepLinkPickupData.getProductId());
                    this.loadCategory(categoryId, deepLinkPickupData);
                    return;
                }
                // A type other than "subcategory" with an empty subMenuId does nothing.
                if (!StringUtils.isEmpty(deepLinkPickupData.getSubMenuId())) {
                    this.loadProduct(Integer.parseInt(deepLinkPickupData.getSubMenuId()), Integer.parseInt(deepLinkPickupData.getProductId()), deepLinkPickupData);
                }
            } catch (NumberFormatException e) {
                // A non-numeric id, such as a productId of "12a", ends the whole link here after
                // the stack trace is printed, and nothing is opened.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs a lookup off the main thread: a ReorderItemTask when a product is given, otherwise a
     * ReorderCategoryTask for categoryModel. Each task is wrapped in SingleFromCallable,
     * subscribed on the io scheduler with shared success and error handlers, and handed dbDataSet.
     * ReorderItemObserver, bound to the view's lifecycle, receives the value along with the
     * product, category and link data. Nothing runs without an activity and a view.
     */
    public final void loadProductOrCategory(DeepLinkPickupData deepLinkPickupData, ProductDbDto productDbDto, CategoryModel categoryModel) {
        if (this.getActivity() != null && this.getView() != null) {
            AppRepository repository = this.mainViewModel.container;
            MutableLiveData dbDataSet;
            if (productDbDto != null) {
                dbDataSet = new MutableLiveData<>();
                ReorderItemTask task = new ReorderItemTask(repository, productDbDto, dbDataSet);
                new SingleFromCallable<>(task).subscribeOn(TaskSchedulers.io).subscribe(ReorderItemSuccessHandler.INSTANCE, ReorderItemErrorHandler.INSTANCE);
            } else {
                dbDataSet = new MutableLiveData<>();
                ReorderCategoryTask task = new ReorderCategoryTask(repository, categoryModel, dbDataSet);
                new SingleFromCallable<>(task).subscribeOn(TaskSchedulers.io).subscribe(ReorderCategorySuccessHandler.INSTANCE, ReorderCategoryErrorHandler.INSTANCE);
            }
            dbDataSet.observe(this.getViewLifecycleOwner(), new ReorderItemObserver(this, productDbDto, categoryModel, deepLinkPickupData));
        }
    }

    /**
     * The null check covers calls made before the views are bound. The list is hidden while the
     * placeholder animates.
     */
    public final void showShimmer() {
        if (this.shimmerFrameLayout != null) {
            this.rvHome.setVisibility(View.GONE);
            this.shimmerFrameLayout.setVisibility(View.VISIBLE);
            this.shimmerFrameLayout.startShimmer();
        }
    }

    /**
     * A non-null history goes straight to the adapter. A null one first replaces homeWidgetList
     * with homeAdapter.filterWidgets of that list, so the stored list itself changes. The adapter
     * always gets a copy, so later changes to homeWidgetList do not touch its data.
     * setReorderHistory below follows the same rule for the other history.
     */
    public final void setOrderHistory(OrderHistoryList orderHistoryList) {
        this.orderHistory = orderHistoryList;
        if (this.orderHistory != null) {
            this.homeAdapter.setData(new ArrayList<>(this.homeWidgetList), this.reorderHistory, this.orderHistory);
        } else {
            HomeAdapter adapter = this.homeAdapter;
            List<HomeWidgets> list = this.homeWidgetList;
            this.homeWidgetList = adapter.filterWidgets(list);
            this.homeAdapter.setData(new ArrayList<>(this.homeWidgetList), this.reorderHistory, this.orderHistory);
        }
    }

    public final void setReorderHistory(OrderHistoryList orderHistoryList) {
        this.reorderHistory = orderHistoryList;
        if (this.reorderHistory != null) {
            this.homeAdapter.setData(new ArrayList<>(this.homeWidgetList), this.reorderHistory, this.orderHistory);
        } else {
            HomeAdapter adapter = this.homeAdapter;
            List<HomeWidgets> list = this.homeWidgetList;
            this.homeWidgetList = adapter.filterWidgets(list);
            this.homeAdapter.setData(new ArrayList<>(this.homeWidgetList), this.reorderHistory, this.orderHistory);
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        // Does nothing once the view or activity is gone. A non-null location is first reported to
        // CleverTap: its last location object is reused, or a new one with provider "gps" is made.
        // The coordinates are written into it, a "Location" event with Latitude and Longitude is
        // pushed, and the location is set.
        if (this.getView() != null && this.getActivity() != null) {
            if (location != null) {
                // Pushes the detected location to CleverTap
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                CleverTapAPI cleverTap = App.cleverTapApi;
                Location lastLocation = cleverTap.getLocation();
                if (lastLocation == null) {
                    lastLocation = new Location("gps");
                }
                lastLocation.setLatitude(latitude);
                lastLocation.setLongitude(longitude);
                HashMap<String, Object> map = new HashMap<>();
                map.put("Latitude", latitude);
                map.put("Longitude", longitude);
                App.cleverTapApi.pushEvent("Location", map);
                cleverTap.setLocation(lastLocation);
            }
            if (location == null) {
                this.resetLocationUi();
                return;
            }
            AmountUtils.getCountryPolygon(AmountUtils.getCountryByCode(AppContainer.getInstance().preferences.getCountryKey().toUpperCase(Locale.ROOT)));
            // Checks the point against the polygon of the current country, found from the stored
            // country key. The key is upper-cased with Locale.ROOT so the lookup does not depend
            // on the device language.
            boolean isInsideEnabledRegion = GeoUtils.isInsideRegion(location.getLatitude(), location.getLongitude(), AmountUtils.getCountryPolygon(AmountUtils.getCountryByCode(AppContainer.getInstance().preferences.getCountryKey().toUpperCase(Locale.ROOT))), true);
            // There are three outcomes. If the region check is off or the point is inside the
            // country, the coordinates are validated and LocationCountryObserver handles the
            // answer. If the point is outside but inside another known country, a
            // "LocationAutoDetected" country change is tracked and that country's validation is
            // fetched with autoDetected true. Otherwise the header is reset. In the second branch
            // the region check is known to be on, so only the country match decides.
            if (!AppPreferences.getInstance().isRegionCheckEnabled() || isInsideEnabledRegion) {
                this.mainViewModel.validateCoordinates(location.getLatitude(), location.getLongitude()).observe(this.getViewLifecycleOwner(), new LocationCountryObserver(this, location));
            } else if (!AppPreferences.getInstance().isRegionCheckEnabled() || AmountUtils.findCountryForLocation(new LatLng(location.getLatitude(), location.getLongitude())) != null) {
                BaseViewModel viewModel = this.mainViewModel;
                viewModel.trackCountryChange(viewModel.getCountryCode(), AmountUtils.findCountryForLocation(new LatLng(location.getLatitude(), location.getLongitude())).getCountry(), "ChangeCountryDialogOnHome", "LocationAutoDetected", false);
                this.fetchCountryValidation(location.getLatitude(), location.getLongitude(), AmountUtils.findCountryForLocation(new LatLng(location.getLatitude(), location.getLongitude())), true);
            } else {
                this.resetLocationUi();
            }
        }
    }

    /**
     * hideProgress runs first. Each call observes a new loadHome result with a new
     * HomeWidgetsObserver and re-registers both cart observers, which remove their earlier
     * observers first so they do not pile up.
     */
    public void loadHome(boolean forceRefresh) {
        this.hideProgress();
        this.mainViewModel.container.loadHome(forceRefresh).observe(this.getViewLifecycleOwner(), new HomeWidgetsObserver(this));
        this.observeCartItems();
        this.observeCart();
    }

    /**
     * The header is reset before anything else. Nothing more happens without location permission
     * or when the location is null.
     */
    public void onStoreSelected(final int menuId, Location location) {
        this.observeCart();
        this.resetLocationUi();
        if (!StringUtils.hasLocationPermission(this.getActivity())) {
            return;
        }
        if (location != null) {
            boolean isInsideEnabledRegion = GeoUtils.isInsideRegion(location.getLatitude(), location.getLongitude(), AmountUtils.getCountryPolygon(AmountUtils.getCountryByCode(AppContainer.getInstance().preferences.getCountryKey().toUpperCase(Locale.ROOT))), true);
            // When the region check is on and the point is outside the current country, the point
            // is saved as the confirmed location of a new SavedAddress with delivery type 3 and
            // the current time. It is also posted to confirmedLocation, and the method stops
            // there.
            if (AppPreferences.getInstance().isRegionCheckEnabled() && !isInsideEnabledRegion) {
                final StoreLocationViewModel mainViewModel = this.mainViewModel;
                com.sydevan.me.data.model.geocoder.Location loc = new com.sydevan.me.data.model.geocoder.Location();
                loc.setLat(location.getLatitude());
                loc.setLng(location.getLongitude());
                AppRepository repository = mainViewModel.container;
                SavedAddress address = new SavedAddress();
                address.setConfirmedLocation(loc);
                address.setDeliveryType(3);
                address.setTime(System.currentTimeMillis());
                repository.dataManager.preferences.saveSavedAddress(address);
                mainViewModel.confirmedLocation.setValue(loc);
                return;
            }
            // Only a positive menuId leads to the address lookup; 0 or a negative id leaves the
            // reset header as it is.
            if (menuId > 0) {
                TextView tvTag = this.tvTag;
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                StringBuilder builder = new StringBuilder("");
                // Geocoder.getFromLocation blocks until it has an answer, and here it runs on the
                // calling thread. Example: subLocality "Area" and locality "City" give "Area,
                // City". When both are null, the feature name is used.
                Geocoder geocoder = new Geocoder(App.appContext, Locale.getDefault());
                try {
                    List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                    if (fromLocation != null && fromLocation.size() != 0) {
                        String locality = fromLocation.get(0).getLocality();
                        String subLocality = fromLocation.get(0).getSubLocality();
                        fromLocation.get(0).getAdminArea();
                        fromLocation.get(0).getAddressLine(0);
                        fromLocation.get(0).getCountryName();
                        if (locality == null && subLocality == null) {
                            builder.append(fromLocation.get(0).getFeatureName());
                        }
                        if (!StringUtils.isEmpty(fromLocation.get(0).getSubLocality())) {
                            builder.append(subLocality);
                            builder.append(", ");
                        }
                        if (!StringUtils.isEmpty(locality)) {
                            builder.append(locality);
                        }
                        Log.w("My Current loction ", builder.toString());
                    } else {
                        // With no result, the text becomes the unable-to-fetch message. An
                        // exception, such as an unavailable geocoder service, leaves the builder
                        // empty, so the tag is cleared.
                        builder.append(AppResources.getInstance().getString(R.string.unable_to_fetch_location));
                        Log.w("My Current loction", "No Address returned!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w("My Current loction ", "Canont get Address!");
                }
                tvTag.setText(builder.toString());
                this.tvDeliverTo.setText(this.getString(R.string.deliver_to).toUpperCase());
                // Country validation runs with no known country and autoDetected false, and the
                // loading flag is raised. The address for the location is observed with the
                // fragment as owner, so this observer stays until the fragment is destroyed, not
                // just its view.
                this.fetchCountryValidation(location.getLatitude(), location.getLongitude(), null, false);
                this.mainViewModel.setLocationLoading(true);
                this.mainViewModel.fetchAddressFromLocation(location).observe(this, new AddressObserver(this));
            }
        }
    }

    /**
     * When check is true and the store's menuId or menuTempId differs from the current one, the
     * new menu is saved, the cart is cleared, and the host's menu is cleared and reloaded before
     * the header changes.
     */
    public void updateStoreUi(Store store, boolean check) {
        if (check && store != null && (store.getMenuId() != this.mainViewModel.getMenuId() || store.getMenuTempId() != this.mainViewModel.getMenuTempId())) {
            this.mainViewModel.container.saveMenu(store.getMenuId(), store.getMenuTempId());
            this.mainViewModel.clearCart();
            this.homeHost.clearMenu();
            this.homeHost.refreshMenu(false);
        }
        this.tvTag.setText(store.getLocalizedName().toUpperCase());
        // The string switch matches exact case. Any other subtype keeps the previous text.
        switch (store.getAddressSubType()) {
            case "STORE":
                this.tvDeliverTo.setText(this.getString(R.string.pickup_from).toUpperCase());
                break;
            case "DRIVETHRU":
                this.tvDeliverTo.setText(this.getString(R.string.drive_through_home).toUpperCase());
                break;
            case "CARHOP":
                this.tvDeliverTo.setText(this.getString(R.string.carhop).toUpperCase());
                break;
            case "DINEIN":
                this.tvDeliverTo.setText(this.getString(R.string.dine_in).toUpperCase());
                break;
        }
        this.tvAdress.setText(store.getLocalizedAddress());
        if (check) {
            this.validateLocation(store.getLocation().getLatitude(), store.getLocation().getLongitude(), store.getLocalizedAddress(), false);
        }
        this.refreshHomeWidgets();
        // Tab choice: an address type of DINEIN wins. Otherwise a subtype of STORE or DRIVETHRU is
        // used, ignoring case, and any other value selects CARHOP. Example: type PICKUP with
        // subtype "drivethru" selects DRIVETHRU. The index comes from findDeliveryTabIndex, so an
        // absent subtype selects tab 0.
        String selected = "CARHOP";
        if (store.getAddressType().equals("DINEIN")) {
            selected = "DINEIN";
        } else if (store.getAddressSubType().equalsIgnoreCase("STORE")) {
            selected = "STORE";
        } else if (store.getAddressSubType().equalsIgnoreCase("DRIVETHRU")) {
            selected = "DRIVETHRU";
        }
        TabLayout.Tab g2 = this.tbDeliveryType.getTabAt(this.findDeliveryTabIndex(selected));
        if (g2 != null && !g2.isSelected()) {
            this.tabAutoSelected = true;
            this.tbDeliveryType.selectTab(g2, true);
        }
    }

    /**
     * The delivery type sent is derived from the saved address only when it has a store. Code 2
     * with an address gives DELIVERY, and code 1 gives CARHOP, or STORE for any other store
     * subtype. Code 4 gives DINEIN, code 5 gives DRIVETHRU, and any other code gives null. With a
     * store, the store endpoint is called with its store and area ids; without one, the plain
     * location endpoint is called with a null type.
     */
    public void validateLocation(double latitude, double longitude, String address, boolean fromLocation) {
        AppRepository repository = this.mainViewModel.container;
        SavedAddress savedAddress = repository.dataManager.preferences.getSavedAddress();
        Store store = null;
        String deliveryType = null;
        if (savedAddress != null && savedAddress.getStore() != null) {
            store = savedAddress.getStore();
            if (savedAddress.getDeliveryType() == 2 && savedAddress.getAddress() != null) {
                deliveryType = "DELIVERY";
            } else if (savedAddress.getDeliveryType() == 1 && savedAddress.getStore() != null) {
                String addressSubType = savedAddress.getStore().getAddressSubType();
                deliveryType = "CARHOP";
                if (!addressSubType.equalsIgnoreCase("CARHOP")) {
                    deliveryType = "STORE";
                }
            } else if (savedAddress.getDeliveryType() == 4) {
                deliveryType = "DINEIN";
            } else if (savedAddress.getDeliveryType() == 5) {
                deliveryType = "DRIVETHRU";
            }
        }
        // The call is asynchronous. LocationValidationCallback writes into result, and
        // LocationValidationObserver, bound to the fragment lifecycle, receives it together with
        // the address text and coordinates.
        MutableLiveData result = new MutableLiveData<>();
        (store != null ? repository.dataManager.apiClient.service.validateStore(latitude, longitude, "HOME", deliveryType, store.getStoreId(), store.getAreaId())
                : repository.dataManager.apiClient.service.validateLocation(latitude, longitude, "HOME", deliveryType)).enqueue(new LocationValidationCallback(repository, result));
        result.observe(this, new LocationValidationObserver(this, address, latitude, longitude, fromLocation));
    }

    /**
     * The flag is raised before any check, so if the confirmation sheet cannot show now, for
     * example while the promo banner is visible, dismissPromo can show it later. An empty address
     * text triggers a reverse validation of the coordinates instead of a confirmation.
     */
    public final void onLocationValidated(double latitude, double longitude, String address, boolean fromLocation, String storeName) {
        this.addressSelectedFlag = true;
        if (StringUtils.isEmpty(address)) {
            this.mainViewModel.validateCoordinates(latitude, longitude).observe(this, new ValidatedLocationObserver(this, fromLocation));
        } else if (this.reorderRequested) {
            this.showLocationConfirmation(address);
        }
    }

    public final void validateCountry(final CountrySpecificValidation countrySpecificValidation, final boolean fromDeepLink, final Intent intent) {
        // With a validation and a view, the country is switched, and CountryChangeObserver
        // receives the outcome along with the deep-link flag and intent. Otherwise, if the
        // no-network panel is showing, a retry click is simulated, which runs checkNetworkAndLoad
        // through onViewsClicked.
        if (countrySpecificValidation != null && this.getView() != null) {
            this.showProgress();
            this.mainViewModel.changeCountry(countrySpecificValidation.getCountry()).observe(this.getViewLifecycleOwner(), new CountryChangeObserver(this, countrySpecificValidation, fromDeepLink, intent));
        } else {
            if (this.rlNoInternetError != null && this.rlNoInternetError.getVisibility() == View.VISIBLE) {
                this.btnRetry.performClick();
            }
        }
    }

    /**
     * Dispatches on linkType. A value of 0, -1 or any unlisted value does nothing. notifyHost is
     * true only when called from handleDeepLinkIntent, and then the host is notified unless the
     * type is 14.
     */
    public final void handleLinkType(boolean notifyHost, boolean autoOpenDetail, Intent intent) {
        switch (this.linkType) {
            case 1: {
                this.homeHost.openMenu();
                break;
            }
            case 2: {
                this.homeHost.openCategory(this.categoryId);
                break;
            }
            case 3: {
                this.homeHost.openProduct(this.categoryId, this.productId);
                break;
            }
            case 4: {
                this.homeHost.openCart();
                break;
            }
            case 5: {
                this.loadProductFromDeepLink(false);
                break;
            }
            case 6: {
                this.homeHost.openOrderHistory();
                break;
            }
            case 7: {
                this.homeHost.openOffers();
                break;
            }
            case 8: {
                this.homeHost.openRewards(true, 0.0f, 0);
                break;
            }
            // This is the only case that checks homeHost for null.
            case 9: {
                if (this.homeHost != null) {
                    this.homeHost.prepareCouponCart();
                }
                AppDialogs.showOfferAppliedDialog(this.getActivity());
                break;
            }
            case 11: {
                // Fragment arguments take priority over the intent. If neither holds
                // "deeplinkdata", the link does nothing.
                if (this.getArguments() != null && this.getArguments().containsKey("deeplinkdata")) {
                    this.deepLinkData = this.getArguments().getParcelable("deeplinkdata");
                    this.handleDeepLink(this.deepLinkData);
                } else if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("deeplinkdata")) {
                    this.deepLinkData = intent.getExtras().getParcelable("deeplinkdata");
                    this.handleDeepLink(this.deepLinkData);
                }
                break;
            }
            case 12: {
                this.homeHost.openDealBuilder(this.categoryId, this.productId);
                break;
            }
            case 13: {
                // This case reads the store only from the arguments and passes enableStoreScan
                // true, so processDeepLink also checks the store-scan preference.
                if (this.getArguments() != null && this.getArguments().containsKey("deeplinkdata")) {
                    this.deepLinkData = this.getArguments().getParcelable("deeplinkdata");
                    this.processDeepLink(true, autoOpenDetail);
                    break;
                }
                break;
            }
            case 14: {
                this.processDeepLink(false, autoOpenDetail);
                break;
            }
            case 15: {
                this.selectTab(this.tbDeliveryType.getSelectedTabPosition(), true);
                break;
            }
            case 16: {
                this.loadProductFromDeepLink(true);
                break;
            }
        }
        if (this.linkType != 14 && notifyHost && this.homeHost != null) {
            this.homeHost.onDeepLinkHandled();
        }
        // Runs after every dispatch, including the cases that do nothing, so the first-launch flag
        // is cleared even when the link was ignored.
        BundleUtils.putBoolean(AppPreferences.getInstance().sharedPreferences, "IS_APP_FIRST_TIME_LAUNCH", false);
    }

    /**
     * linkType is replaced on every call. For type 14, the store comes from "storeid", which marks
     * it as an id, or else from "sdmstoreno", which marks it as a store number; a null submenu id
     * is stored as "". For other types, the ids are overwritten only when their extras exist, so
     * values read in onCreate survive. Types 4 and 9 with an "autoapplycoupon" extra hand the
     * coupon to the host, or "" when it is empty.
     */
    public final void handleDeepLinkIntent(Intent intent) {
        this.linkType = intent.getIntExtra("linkType", -1);
        boolean autoOpenDetail = intent.getBooleanExtra("isAutoOpenDetail", false);
        if (this.linkType == 14) {
            String storeId = intent.getStringExtra("storeid");
            String subMenuId = intent.getStringExtra("submenuid");
            boolean isStoreId;
            if (StringUtils.isEmpty(storeId)) {
                storeId = intent.getStringExtra("sdmstoreno");
                if (StringUtils.isEmpty(storeId)) {
                    storeId = intent.getStringExtra("sdmstoreno");
                    isStoreId = false;
                } else {
                    isStoreId = false;
                }
            } else {
                isStoreId = true;
            }
            this.deepLinkData = new DeepLinkPickupData(intent.getStringExtra("type"), intent.getStringExtra("countryid"),
                    storeId, intent.getStringExtra("autoapplycoupon"), intent.getStringExtra("extradetails"), isStoreId,
                    subMenuId == null ? "" : subMenuId, null);
        } else {
            if (intent.hasExtra("category_id")) {
                this.categoryId = intent.getIntExtra("category_id", 0);
            }
            if (intent.hasExtra("product_id")) {
                this.productId = intent.getIntExtra("product_id", 0);
            }
            int type = this.linkType;
            if ((type == 4 || type == 9) && intent.hasExtra("autoapplycoupon")) {
                String coupon = intent.getStringExtra("autoapplycoupon");
                if (!StringUtils.isEmpty(coupon)) {
                    this.homeHost.setAutoApplyCoupon(coupon);
                } else {
                    this.homeHost.setAutoApplyCoupon("");
                }
            }
        }
        this.handleLinkType(true, autoOpenDetail, intent);
    }

    /**
     * Needs both a store id and a type. With enableStoreScan, an "ENABLE_QR_STORE" preference
     * other than 1 stops here; a missing value counts as 1.
     */
    public final void processDeepLink(final boolean enableStoreScan, final boolean autoOpenDetail) {
        if (this.deepLinkData != null && !StringUtils.isEmpty(this.deepLinkData.getStoreId()) && !StringUtils.isEmpty(this.deepLinkData.getType())) {
            if (enableStoreScan && AppPreferences.getInstance().sharedPreferences.getInt("ENABLE_QR_STORE", 1) != 1) {
                return;
            }
            // An empty country id, or one equal to the current country key ignoring case, opens
            // the store at once after tracking an Adjust event. Any other country needs its
            // validation from config. Without one nothing happens; with one, the switch-country
            // dialog is shown with no intent.
            if (StringUtils.isEmpty(this.deepLinkData.getCountryId()) || this.deepLinkData.getCountryId().equalsIgnoreCase(AppPreferences.getInstance().getCountryKey())) {
                NetworkUtils.trackEvent(new AdjustEvent("75vwqv"));
                this.openStoreFromLink(autoOpenDetail);
            } else {
                final CountrySpecificValidation validation = this.mainViewModel.findCountryValidation(this.deepLinkData.getCountryId());
                if (validation == null) {
                    return;
                }
                this.showSwitchCountryDialog(validation, null);
            }
        }
    }

    /**
     * The link type is mapped case-insensitively to the API's delivery-type spelling, so "CARHOP"
     * becomes "carhop" and an unknown type becomes "". isStoreId chooses between lookup by store
     * id and lookup by store number. The boolean parameter is only forwarded to the store-opening
     * helpers.
     */
    public final void openStoreFromLink(final boolean isSeoUrl) {
        if (this.getView() != null && this.deepLinkData != null) {
            this.showProgress();
            StoreLocationViewModel viewModel = this.mainViewModel;
            String storeId = this.deepLinkData.getStoreId();
            boolean isStoreId = this.deepLinkData.isStoreId();
            String type = this.deepLinkData.getType();
            String deliveryType = "fromStore";
            if (!type.equalsIgnoreCase("fromStore")) {
                deliveryType = "carhop";
                if (!type.equalsIgnoreCase("carhop")) {
                    deliveryType = "dineIn";
                    if (!type.equalsIgnoreCase("dineIn")) {
                        deliveryType = "driveThru";
                        if (!type.equalsIgnoreCase("driveThru")) {
                            deliveryType = "";
                        }
                    }
                }
            }
            // The previous request's LiveData is detached from storeSearchResult before the new
            // one is added, so a late answer to an old lookup no longer reaches it.
            MutableLiveData<Result<Store>> previous = viewModel.storeResult;
            if (previous != null) {
                viewModel.storeSearchResult.removeSource(previous);
            }
            AppRepository repository = viewModel.container;
            MutableLiveData result = new MutableLiveData<>();
            ApiClient apiClient = repository.dataManager.apiClient;
            (isStoreId ? apiClient.service.getStoreById(storeId, deliveryType) : apiClient.service.getStoreByNo(storeId, deliveryType)).enqueue(new StoreByIdCallback(repository, result, storeId));
            viewModel.storeResult = result;
            viewModel.storeSearchResult.addSource(result, new StoreResultObserver(viewModel));
            // The anonymous observer is bound to the view lifecycle, so it stops receiving results
            // once the view is destroyed.
            viewModel.storeResult.observe(this.getViewLifecycleOwner(), new HomeFragmentCallbacks(this, isSeoUrl) {
                @Override
                public void onChanged(Object t) {
                    Result storeResult = (Result) t;
                    if (storeResult != null) {
                        // On success, if the cart holds items and the menu id or menu temp id
                        // differs, the user is asked first through the cart-clear dialog, and
                        // PickupAddressListener continues with the store. Otherwise a different
                        // menu clears the cart and the host menu before the store is used.
                        if (storeResult.isSuccessful()) {
                            Store data = (Store) storeResult.getData();
                            List<CartTable> list = HomeFragment.this.cartItems;
                            if (list != null && list.size() != 0 && (data.getMenuId() != HomeFragment.this.mainViewModel.getMenuId()
                                    || data.getMenuTempId() != HomeFragment.this.mainViewModel.getMenuTempId())) {
                                AppDialogs.showCartClearDialog(HomeFragment.this.getActivity(), HomeFragment.this.mainViewModel.container.getCurrentStoreName(),
                                        HomeFragment.this.mainViewModel.container.getCurrentAddress(), HomeFragment.this.mainViewModel.container.getCurrentDeliveryType(),
                                        HomeFragment.this.mainViewModel.container.getCurrentSubType(), true, new PickupAddressListener(this, data));
                            } else {
                                if (data.getMenuId() != HomeFragment.this.mainViewModel.getMenuId()
                                        || data.getMenuTempId() != HomeFragment.this.mainViewModel.getMenuTempId()) {
                                    HomeFragment.this.mainViewModel.clearCart();
                                    HomeFragment.this.homeHost.clearMenu();
                                }
                                // Every store from a link starts as PICKUP, and the dine-in and
                                // drive-thru branches then change the type. Store and drive-thru
                                // register the store at once through fetchStoreAndOpen and also
                                // open the submenu category when its id is numeric. Carhop and
                                // dine-in open the store after a delay through openStoreDelayed.
                                // Dine-in needs isDineInEnabled; otherwise a not-available message
                                // is shown. An unmatched type opens nothing.
                                data.setAddressType("PICKUP");
                                if (HomeFragment.this.deepLinkData.getType().equalsIgnoreCase("fromstore")) {
                                    data.setAddressSubType("STORE");
                                    fetchStoreAndOpen(HomeFragment.this, HomeFragment.this.deepLinkData, data, false, isSeoUrl);
                                    if (!StringUtils.isEmpty(HomeFragment.this.deepLinkData.getSubMenuId())) {
                                        try {
                                            int subMenuId = Integer.parseInt(HomeFragment.this.deepLinkData.getSubMenuId());
                                            HomeFragment.this.homeHost.openCategory(subMenuId);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (HomeFragment.this.deepLinkData.getType().equalsIgnoreCase("carhop")) {
                                    HomeFragment.this.hideProgress();
                                    data.setAddressSubType("CARHOP");
                                    openStoreDelayed(HomeFragment.this, HomeFragment.this.deepLinkData, data, isSeoUrl);
                                } else if (HomeFragment.this.deepLinkData.getType().equalsIgnoreCase("Dinein")) {
                                    if (HomeFragment.this.mainViewModel.container.isDineInEnabled()) {
                                        data.setAddressType("DINEIN");
                                        HomeFragment.this.hideProgress();
                                        data.setAddressSubType("DINEIN");
                                        openStoreDelayed(HomeFragment.this, HomeFragment.this.deepLinkData, data, isSeoUrl);
                                    } else {
                                        HomeFragment.this.showMessage(HomeFragment.this.getString(R.string.dine_in_not_available),
                                                "homePage", AppContainer.getInstance().preferences.getAppLanguage());
                                    }
                                } else if (HomeFragment.this.deepLinkData.getType().equalsIgnoreCase("drivethru")) {
                                    data.setAddressSubType("DRIVETHRU");
                                    data.setAddressType("DRIVETHRU");
                                    fetchStoreAndOpen(HomeFragment.this, HomeFragment.this.deepLinkData, data, false, isSeoUrl);
                                    if (!StringUtils.isEmpty(HomeFragment.this.deepLinkData.getSubMenuId())) {
                                        try {
                                            int subMenuId = Integer.parseInt(HomeFragment.this.deepLinkData.getSubMenuId());
                                            HomeFragment.this.homeHost.openCategory(subMenuId);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // Progress is hidden after every success path, including the ones that
                            // already hid it.
                            HomeFragment.this.hideProgress();
                        } else {
                            // A failed lookup hides progress and shows the failure message from
                            // the response.
                            HomeFragment.this.hideProgress();
                            HomeFragment.this.showMessage(storeResult.getFailureResponse().getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Static so that the link observers can call it with the fragment they hold. Nothing is
     * registered without a view. Otherwise StoreRegisterObserver receives the store, the link data
     * and both flags once registerStore answers. Both callers in this file pass needsDetails
     * false.
     */
    public static void fetchStoreAndOpen(final HomeFragment homeFragment, final DeepLinkPickupData deepLinkPickupData, final Store store, final boolean needsDetails, final boolean autoOpenDetail) {
        if (homeFragment.getView() != null) {
            homeFragment.mainViewModel.registerStore(store).observe(homeFragment.getViewLifecycleOwner(), new StoreRegisterObserver(homeFragment, store, deepLinkPickupData, needsDetails, autoOpenDetail));
        }
    }

    /**
     * Does nothing while bottomSheet is showing. Otherwise OpenStoreTask runs after 500 ms on a
     * Handler made with the no-argument constructor, which binds it to the calling thread's
     * Looper. The link observers call this method from LiveData callbacks on the main thread.
     */
    public static void openStoreDelayed(final HomeFragment homeFragment, final DeepLinkPickupData deepLinkPickupData, final Store store, final boolean autoOpenDetail) {
        if (homeFragment.bottomSheet != null && homeFragment.bottomSheet.isShowing()) {
            return;
        }
        final Handler handler = new Handler();
        handler.postDelayed(new OpenStoreTask(homeFragment, store, deepLinkPickupData, autoOpenDetail), 500L);
    }

    /**
     * Order matters. The adapter and layout manager are set before any data can arrive, and every
     * view model exists before its observers are registered. checkNetworkAndLoad starts the widget
     * load partway through registration, and the tabs are built last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.homeAdapter = new HomeAdapter(this.getDisplayMetrics().widthPixels, this, new HomeAdapterConfig());
        ((LanguageHost) Objects.requireNonNull(this.getActivity())).applyLanguage(AppPreferences.getInstance().getAppLanguage());
        this.showShimmer();
        this.layoutManager = new LinearLayoutManager(this.getContext());
        this.rvHome.setLayoutManager(this.layoutManager);
        this.rvHome.setAdapter(this.homeAdapter);
        this.homeAdapter.layoutManager = this.layoutManager;
        this.rvHome.setNestedScrollingEnabled(false);
        this.rvHome.addOnScrollListener(new HomeScrollListener(this));

        // View models are looked up in their stores by the default key, created by the factory when missing
        ViewModelFactoryProvider mainFactory = new ViewModelFactoryProvider(new AppRepository(AppContainer.getInstance()));
        // PickupViewModel and StoreLocationViewModel are scoped to the activity, so other
        // fragments in it share the same instances. CarhopStoreViewModel, DealBuilderViewModel and
        // OrderModeState are scoped to this fragment and are rebuilt with it.
        this.addressViewModel = new ViewModelProvider(this.getActivity(), AppComponent.getInstance().getViewModelFactory()).get(PickupViewModel.class);
        (this.mainViewModel = new ViewModelProvider(this.getActivity(), mainFactory).get(StoreLocationViewModel.class)).setScreenName("Home");
        this.mainViewModel.trackScreen(this.getActivity(), HomeFragment.class.getSimpleName());
        ViewModelFactoryImpl carhopFactory = new ViewModelFactoryImpl(new ViewModelRepositoryImpl(AppContainer.getInstance()));
        this.addressSelected = new ViewModelProvider(this, carhopFactory).get(CarhopStoreViewModel.class);
        DealBuilderViewModelFactory menuFactory = new DealBuilderViewModelFactory(new ConfigRepository(AppContainer.getInstance()));
        this.menuViewModel = new ViewModelProvider(this, menuFactory).get(DealBuilderViewModel.class);
        OrderModeViewModelFactory orderModeFactory = new OrderModeViewModelFactory(new OrderModeRepository(AppContainer.getInstance()));
        this.deliveryViewModel = new ViewModelProvider(this, orderModeFactory).get(OrderModeState.class);

        this.mainViewModel.navigationTrigger.observe(this.getViewLifecycleOwner(), new HomeWidgetsObserver(this));
        this.mainViewModel.reorderData.observe(this.getViewLifecycleOwner(), new ReorderObserver(this));
        this.mainViewModel.orderStatusData.observe(this.getViewLifecycleOwner(), new OrderStatusObserver(this));
        this.mainViewModel.messageData.observe(this.getViewLifecycleOwner(), new MessageObserver(this));
        // The preferences object is given the same messageData instance that MessageObserver
        // watches.
        this.mainViewModel.container.dataManager.preferences.messageData = this.mainViewModel.messageData;
        this.checkNetworkAndLoad();
        this.addressSelected.storeLiveData.observe(this.getViewLifecycleOwner(), new StoresObserver(this));
        this.addressSelected.addressChangedEvent.observe(this.getViewLifecycleOwner(), new CarhopObserver(this));
        this.mainViewModel.couponData.observe(this.getViewLifecycleOwner(), new CouponObserver(this));
        this.mainViewModel.pickupStore.observe(this.getViewLifecycleOwner(), new StoreObserver(this));
        this.mainViewModel.getCartItems().observe(this.getViewLifecycleOwner(), new CartCountObserver(this));
        this.mainViewModel.container.dataManager.countryChangeLiveData.observe(this.getViewLifecycleOwner(), new CountryObserver(this));
        this.mainViewModel.failureEvent.observe(this.getViewLifecycleOwner(), new ErrorObserver(this));
        this.addressSelected.errorData.observe(this.getViewLifecycleOwner(), new StoreErrorObserver(this));
        this.mainViewModel.confirmedLocation.observe(this.getViewLifecycleOwner(), new ConfirmedLocationObserver(this));
        this.mainViewModel.locationErrorData.observe(this.getViewLifecycleOwner(), new LocationErrorObserver(this));
        StoreLocationViewModel viewModel = this.mainViewModel;
        // After a failed home load, deliveryAddress is replaced with the container's address data
        // before it is observed.
        if (viewModel.container.dataManager.preferences.getHomeStatus().equalsIgnoreCase("failure")) {
            viewModel.deliveryAddress = viewModel.container.getAddressData();
        }
        viewModel.deliveryAddress.observe(this.getViewLifecycleOwner(), new AddressDataObserver(this));
        this.addressViewModel.orderLiveData.observe(this.getViewLifecycleOwner(), new PickupSelectionObserver(this));
        this.observeCartItems();
        AppContainer.getInstance().configLiveData.observe(this.getViewLifecycleOwner(), new ConfigObserver(this));
        this.updateScanQrVisibility();
        // Link type 13 skips the location permission request here.
        if (this.linkType != 13) {
            StringUtils.requestLocationPermission(this.getActivity(), this);
        }
        this.mainViewModel.setLocationLoading(false);
        this.mainViewModel.container.dataManager.homeConfigRepository.homeConfigData.observe(this.getViewLifecycleOwner(), new HomeConfigObserver(this));
        this.observeCart();
        // Called with notifyHost false and a null intent. The host is not told the deep link was handled,
        // and link type 11 can only read its data from the fragment arguments.
        this.handleLinkType(false, false, null);
        // Tabs are built after handleLinkType. On a new instance, a type-15 link therefore reaches
        // selectTab while addressSubTypes is still null, and it falls back to selectCurrentTab.
        this.setupDeliveryTabs();
    }

    /**
     * The "SCAN_QR_ENABLED" preference defaults to true, so the scan button shows unless the value
     * was stored as false.
     */
    public final void updateScanQrVisibility() {
        this.clScanQR.setVisibility(mainViewModel.container.dataManager.preferences.sharedPreferences.getBoolean("SCAN_QR_ENABLED", true) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestResult(final int requestCode) {
        final SavedAddress lastAddress = this.mainViewModel.getSavedAddress();
        // requestCode is ignored. A new location is requested only when there is no saved address
        // or when AmountUtils.isExpired finds the saved time older than the refresh interval; a
        // fresh saved address leaves the header as it is.
        if (lastAddress == null || AmountUtils.isExpired(lastAddress.getTime(), this.mainViewModel.container.getLocationRefreshInterval())) {
            this.locationHelper.requestLastLocation(this);
        }
    }

    /**
     * Removing this fragment's observers first keeps a single StoreCountObserver however often
     * this runs. The fragment, not its view, is the owner, so the observer stays while the
     * fragment lives. pendingCount starts again at 0 each time.
     */
    public void observeCart() {
        this.pendingCount = 0;
        this.addressSelected.itemCount.removeObservers(this);
        this.addressSelected.itemCount.observe(this, new StoreCountObserver(this));
    }

    /**
     * Observers of the previous LiveData are removed before it is replaced, so repeated calls keep
     * a single CartItemsObserver.
     */
    public void observeCartItems() {
        if (this.cartItemsData != null) {
            this.cartItemsData.removeObservers(this);
        }
        this.cartItemsData = this.mainViewModel.getCartItems();
        this.cartItemsData.observe(this, new CartItemsObserver(this));
    }

    /**
     * Asks a new ApiRepository to refresh stores, then reloads widget data and tracks impressions
     * for the current widget list, which may still be empty before the first page arrives.
     */
    public void refreshHomeWidgets() {
        new ApiRepository(AppContainer.getInstance()).refreshStores();
        this.mainViewModel.loadWidgetData(this.homeWidgetList);
        this.mainViewModel.trackWidgetImpressions(this.homeWidgetList);
    }

    /**
     * Swaps the source of productLiveData. The old source is removed, and the new repository
     * LiveData is stored as productSource and added with ProductResultObserver. The view's earlier
     * observers are removed before ProductObserver is attached, so answers to an older request no
     * longer arrive. The repository call takes productId first, then categoryId. Offline, only a
     * message is shown.
     */
    public final void loadProduct(final int categoryId, final int productId, final DeepLinkPickupData pickupData) {
        if (NetworkUtils.isNetworkAvailable()) {
            this.showProgress();
            DealBuilderViewModel viewModel = this.menuViewModel;
            viewModel.productLiveData.removeSource(viewModel.productSource);
            MutableLiveData source = viewModel.productSource = viewModel.repository.loadProduct(productId, categoryId);
            viewModel.productLiveData.addSource(source, new ProductResultObserver(viewModel));
            viewModel.productLiveData.removeObservers(this.getViewLifecycleOwner());
            viewModel.productLiveData.observe(this.getViewLifecycleOwner(), new ProductObserver(this, pickupData, categoryId, productId));
        } else {
            this.showMessage(this.getString(R.string.no_internet_msg), "homePage", AppPreferences.getInstance().getAppLanguage());
        }
    }

    /**
     * The same source swap as in loadProduct, using fetchProducts for the category and ending in
     * CategoryResultObserver. Offline, only a message is shown.
     */
    public final void loadCategory(final int categoryId, final DeepLinkPickupData pickupData) {
        if (NetworkUtils.isNetworkAvailable()) {
            this.showProgress();
            DealBuilderViewModel viewModel = this.menuViewModel;
            viewModel.categoryLiveData.removeSource(viewModel.categorySource);
            LiveData source = viewModel.categorySource = viewModel.repository.fetchProducts(categoryId, 10, 1, 1);
            viewModel.categoryLiveData.addSource(source, new ProductListObserver(viewModel));
            viewModel.categoryLiveData.removeObservers(this.getViewLifecycleOwner());
            viewModel.categoryLiveData.observe(this.getViewLifecycleOwner(), new CategoryResultObserver(this, pickupData, categoryId));
        } else {
            this.showMessage(this.getString(R.string.no_internet_msg), "homePage", AppPreferences.getInstance().getAppLanguage());
        }
    }

    /**
     * Both coordinates go to validateCoordinates. CountryValidationObserver receives the answer
     * together with the known country, which may be null, and the autoDetected flag.
     */
    public final void fetchCountryValidation(Double latitude, Double longitude, CountrySpecificValidation validation, boolean autoDetected) {
        this.mainViewModel.validateCoordinates(latitude, longitude).observe(this.getViewLifecycleOwner(), new CountryValidationObserver(this, autoDetected, validation));
    }

    /**
     * A null action or an unlisted type does nothing. "subcategory" loads the action id as a
     * category, and "product" uses the action's category id and id. "category" opens through the
     * host without setting screenTitle. homeJsonData is read only for products.
     */
    public void handleAction(CtaAction action, HomeWidgets.WidgetData homeJsonData) {
        if (action != null) {
            switch (action.getType()) {
                case "subcategory":
                    this.screenTitle = "Banner";
                    this.loadCategory(action.getId(), null);
                    break;
                case "product":
                    this.screenTitle = homeJsonData.getTitle();
                    this.loadProduct(action.getCategoryId(), action.getId(), null);
                    break;
                case "category":
                    this.homeHost.openCategory(action.getId());
                    break;
            }
        }
    }

    /**
     * With productIdIsCategory true, productId is passed as the category id.
     */
    public final void loadProductFromDeepLink(final boolean productIdIsCategory) {
        this.showProgress();
        this.screenTitle = "Deeplink";
        if (productIdIsCategory) {
            this.loadCategory(this.productId, null);
        } else {
            this.loadProduct(this.categoryId, this.productId, null);
        }
    }

    /**
     * Saved delivery codes map to tabs: 1 selects the store's subtype when a store exists, 2
     * selects DELIVERY, 4 selects DINEIN and 5 selects DRIVETHRU. Other codes, such as 3, change
     * nothing. With no saved address, the view model's default address type is selected.
     */
    public void selectTabForAddress() {
        SavedAddress firstAddress = this.mainViewModel.getSavedAddress();
        if (firstAddress != null) {
            switch (firstAddress.getDeliveryType()) {
                case 1:
                    if (firstAddress.getStore() != null) {
                        selectTabWithoutListener(firstAddress.getStore().getAddressSubType());
                        break;
                    }
                    break;
                case 2:
                    selectTabWithoutListener("DELIVERY");
                    break;
                case 4:
                    selectTabWithoutListener("DINEIN");
                    break;
                case 5:
                    selectTabWithoutListener("DRIVETHRU");
                    break;
            }
        } else {
            selectTabWithoutListener(this.mainViewModel.getDefaultAddressType());
        }
    }

    /**
     * Online, this hides the no-network panel, records the time and loads the widgets. Offline, it
     * shows the panel, which also hides the cart button, and shows a message in the current
     * language.
     */
    public final void checkNetworkAndLoad() {
        if (NetworkUtils.isNetworkAvailable()) {
            setNoInternetVisibility(View.GONE);
            lastNetworkCheck = System.currentTimeMillis();
            this.mainViewModel.loadHomeWidgets();
        } else {
            setNoInternetVisibility(View.VISIBLE);
            this.showMessage(this.getString(R.string.no_network_error_msg), "homePage", this.mainViewModel.getLanguageCode());
        }
    }

    @OnClick({2131363065, 2131363362, 2131362986, 2131362366, 2131362167, 2131362026, 2131362390, 2131362012,
            2131363035, 2131362340, 2131361915, 2131361898, 2131362784, 2131362361})
    public void onViewsClicked(View view) {
        // Several ids share a case. The flag and the country name open the country sheet, and the
        // toolbar, address, tag and drop-down all open the location picker.
        switch (view.getId()) {
            case R.id.btn_change_country: {
                // Opens the country sheet with the same arguments as the side-menu entry below,
                // except for the last boolean, which is true here and false there.
                AppDialogs.showChangeCountrySheet(this.getActivity(), this.getString(R.string.welcome_to_ph), this.getString(R.string.please_select_country), this.getString(R.string.change_country), AppContainer.getInstance().configManager.getConfig().data.getCountrySpecificValidation(), this.cartHasItems, false, false, true, new ChangeCountryConfirmListener(this));
                break;
            }
            case R.id.btn_retry: {
                this.checkNetworkAndLoad();
                break;
            }
            case R.id.fb_cart: {
                this.homeHost.openCart();
                break;
            }
            case R.id.iv_flag:
            case R.id.tv_country_name: {
                this.mainViewModel.trackEvent("ChangeCountryDialogOnHome", "SideMenu");
                // The side menu closes first. The sheet opens only when the config and its data
                // are loaded.
                this.animateClose();
                if (AppContainer.getInstance().configManager.getConfig() != null && AppContainer.getInstance().configManager.getConfig().data != null) {
                    AppDialogs.showChangeCountrySheet(this.getActivity(), this.getString(R.string.welcome_to_ph), this.getString(R.string.please_select_country), this.getString(R.string.change_country), AppContainer.getInstance().configManager.getConfig().data.getCountrySpecificValidation(), this.cartHasItems, false, false, false, new ChangeCountryConfirmListener(this));
                }
                break;
            }
            case R.id.iv_location_drop_down:
            case R.id.cl_toolbar:
            case R.id.tv_address:
            case R.id.tv_deliver_to:
            case R.id.tv_tag: {
                // resetMenu runs before the picker opens, and the click is logged through
                // App.firebaseAnalytics.
                this.resetMenu();
                App.firebaseAnalytics.logEvent("HomePageChangePurchaseAddress", new Bundle());
                this.homeHost.openLocationPicker();
                break;
            }
            case R.id.iv_menu: {
                this.mainViewModel.setScreenName("Side Menu");
                // A second tap closes an open menu. Opening scales the content and overlay to 70%
                // and shifts them by getMenuOffset over 250 ms. The side menu then fades and
                // scales in after 100 ms over 150 ms, and the status bar turns white when the
                // activity is a LanguageHost.
                if (this.isMenuOpen) {
                    this.animateClose();
                    break;
                }
                AnalyticsEvents.logHomeNavigation("Open", "");
                this.isMenuOpen = true;
                this.menuContainer.animate().scaleY(0.7F).scaleX(0.7F).setDuration(250L).translationX(this.getMenuOffset());
                this.overlayView.animate().scaleY(0.7F).scaleX(0.7F).setDuration(250L).translationX(this.getMenuOffset());
                this.rlSideMenuContainer.animate().setStartDelay(100L).scaleX(1.0F).scaleY(1.0F).alpha(1.0F)
                        .setDuration(150L);
                if (this.getActivity() != null && this.getActivity() instanceof LanguageHost) {
                    ((LanguageHost) this.getActivity()).setStatusBarColor(AppResources.getInstance().getColor(R.color.white), true);
                }
                this.overlayView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_promo_close: {
                this.dismissPromo();
                break;
            }
            case R.id.rl_qr: {
                // The scan button acts like a type-15 link: it treats the currently selected tab
                // as clicked.
                this.selectTab(this.tbDeliveryType.getSelectedTabPosition(), true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the pickup screen that matches the container's selected subtype, marked as a click.
     * DELIVERY or any other value opens nothing.
     */
    public final void selectCurrentTab() {
        switch (this.mainViewModel.container.getSelectedSubType()) {
            case "STORE":
                this.homeHost.openPickup(true);
                break;
            case "CARHOP":
                this.homeHost.openCarhop(true);
                break;
            case "DINEIN":
                this.homeHost.openDineIn(true);
                break;
            case "DRIVETHRU":
                this.homeHost.openDriveThru(true);
                break;
        }
    }

    /**
     * Returns the position of the first subtype whose type matches, ignoring case and skipping
     * null entries. Example: [DELIVERY, STORE, CARHOP] with "carhop" gives 2. No match, an empty
     * list or a null list gives 0, so callers fall back to the first tab.
     */
    public final int findDeliveryTabIndex(final String requestedAddressSubType) {
        if (this.addressSubTypes != null && this.addressSubTypes.size() > 0) {
            for (int i = 0; i < this.addressSubTypes.size(); ++i) {
                if (this.addressSubTypes.get(i) != null && this.addressSubTypes.get(i).getType().equalsIgnoreCase(requestedAddressSubType)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Shows progress only when the shared loadingState holds a value whose progress is non-null
     * and true. A load still running when the screen resumes therefore shows its indicator again.
     */
    public void checkLoadingProgress() {
        if (AppContainer.getInstance().loadingState.getValue() != null && AppContainer.getInstance().loadingState.getValue().getProgress() != null && AppContainer.getInstance().loadingState.getValue().getProgress()) {
            this.showProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.checkLoadingProgress();
    }

    /**
     * The promo is hidden before showLocationConfirmation and showPromoDialog are called, because
     * they require the promo to be hidden.
     */
    public void dismissPromo() {
        this.clPromo.setVisibility(View.GONE);
        if (this.addressSelectedFlag) {
            // A reorder's location, validated while the promo showed, is confirmed now.
            if (this.reorderRequested) this.showLocationConfirmation(this.tvAdress.getText().toString());
            this.showPromoDialog(this.failureResponse);
        }
        // Earlier promo observers of this fragment are removed, so only one PromoObserver stays
        // registered, owned by the fragment rather than its view.
        this.mainViewModel.container.dataManager.homeConfigRepository.promoData.removeObservers(this);
        this.mainViewModel.container.dataManager.homeConfigRepository.promoData.observe(this, new PromoObserver(this));
    }

    /**
     * Order of steps: both histories are cleared (each setter filters the widget list), the
     * country is saved, and the host's cart and side menu are reset. Home goes back to the
     * shimmer, and the tabs are rebuilt for the new country's config. The scan button is updated,
     * the session is cleared, the menu is refreshed and home reloads with a forced refresh.
     * refreshMenu receives cartHasItems as it was before the switch.
     */
    public void changeCountry(String countryId) {
        this.setReorderHistory(null);
        this.setOrderHistory(null);
        AppContainer.getInstance().preferences.setCountry(countryId);
        this.homeHost.resetCart();
        this.homeHost.refreshSideMenu();
        this.resetHomeState();
        this.tbDeliveryType.removeAllTabs();
        this.setupDeliveryTabs();
        this.updateScanQrVisibility();
        this.mainViewModel.container.clearSession();
        this.homeHost.refreshMenu(this.cartHasItems);
        this.loadHome(true);
    }

    /**
     * addressSubTypes must be built first, because iterating a null list throws. Every matching
     * entry is handled, and indexOf returns the position of its first equal element, which matches
     * the tab position. The tab listener stays attached, so selections made here still reach it;
     * tabAutoSelected is raised first.
     */
    public final void selectTabWithoutListener(final String requestedAddressSubType) {
        for (final AddressSubType addressSubType : this.addressSubTypes) {
            if (requestedAddressSubType.equalsIgnoreCase(addressSubType.getType())) {
                final TabLayout.Tab tabAt = this.tbDeliveryType.getTabAt(this.addressSubTypes.indexOf(addressSubType));
                if (tabAt != null && !tabAt.isSelected()) {
                    this.tabAutoSelected = true;
                    this.tbDeliveryType.selectTab(tabAt, true);
                }
            }
        }
    }

    /**
     * Example: with the panel GONE and cartHasItems true, the button and count show. With the
     * panel VISIBLE, both are hidden whatever the cart holds.
     */
    public void setNoInternetVisibility(final int visibility) {
        this.rlNoInternetError.setVisibility(visibility);
        this.fbCart.setVisibility((this.rlNoInternetError.getVisibility() != View.VISIBLE && this.cartHasItems) ? View.VISIBLE : View.GONE);
        this.tvCartCount.setVisibility((this.rlNoInternetError.getVisibility() == View.VISIBLE || !this.cartHasItems) ? View.GONE : View.VISIBLE);
    }

    /**
     * position must be a valid index into addressSubTypes. A disabled subtype or an empty list
     * only falls back to the current mode, and only when fromClick is true. DELIVERY with
     * fromClick true opens the current selected subtype rather than delivery.
     */
    public final void selectTab(int position, boolean fromClick) {
        if (this.addressSubTypes != null && this.addressSubTypes.size() > 0 && this.addressSubTypes.get(position).isEnable()) {
            switch (this.addressSubTypes.get(position).getType()) {
                case "CARHOP":
                    this.homeHost.openCarhop(fromClick);
                    break;
                case "DINEIN":
                    this.homeHost.openDineIn(fromClick);
                    break;
                case "DRIVETHRU":
                    this.homeHost.openDriveThru(fromClick);
                    break;
                case "STORE":
                    this.homeHost.openPickup(fromClick);
                    break;
                case "DELIVERY":
                    if (fromClick) {
                        this.selectCurrentTab();
                        break;
                    }
                    this.homeHost.openDelivery();
                    break;
            }
            // Only click-driven selections of an enabled subtype are logged, DELIVERY included.
            if (fromClick) {
                AnalyticsEvents.logScanQr("OnHome", null, "Click", 0, null);
            }
        } else if (fromClick) {
            this.selectCurrentTab();
        }
    }

    /**
     * Builds the non-serviceable country sheet only while home is the fragment in the full-menu
     * container and the config has data. The list comes from config, with validation as the
     * preselected country. Confirming hands the sheet and adapter to ChangeCountryConfirmListener
     * through ConfirmCountryClickListener, and cancelling receives the validation and the sheet.
     */
    public final void showChangeCountrySheet(CountrySpecificValidation validation, CountrySelectionCallback callback) {
        if (this.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof HomeFragment
                && AppContainer.getInstance().configManager.getConfig().data != null) {
            FragmentActivity activity = this.getActivity();
            String title = this.getString(R.string.change_country);
            this.getString(R.string.you_seem_to_be_away_from);
            List<CountrySpecificValidation> countries = AppContainer.getInstance().configManager.getConfig().data.getCountrySpecificValidation();
            boolean hasCartItems = this.cartHasItems;
            ChangeCountryConfirmListener confirmListener = new ChangeCountryConfirmListener(this);
            ExtendedBottomSheetDialog sheet = new ExtendedBottomSheetDialog(activity, R.style.BottomSheetDialog);
            sheet.setContentView(R.layout.bottomsheet_change_country_non_servicable);
            RecyclerView rvCountryList = (RecyclerView) sheet.findViewById(R.id.rv_country_list);
            AppCompatTextView tvSubMsg = (AppCompatTextView) sheet.findViewById(R.id.tv_sub_msg);
            Button btnConfirm = (AppCompatButton) sheet.findViewById(R.id.btn_confirm);
            Button btnCancel = (AppCompatButton) sheet.findViewById(R.id.btn_cancel);
            AppCompatTextView tvMsg = (AppCompatTextView) sheet.findViewById(R.id.tv_msg);
            TextView tvTitle = (AppCompatTextView) sheet.findViewById(R.id.tv_title);
            TextView tvDes = (AppCompatTextView) sheet.findViewById(R.id.tv_des);
            tvTitle.setText(title);
            // The extra hint line is filled only when the validation names a country.
            if (validation != null && !StringUtils.isEmpty(validation.getCountry())) {
                AppDialogs.showPhoneNumberHint(tvSubMsg, validation.getCountry());
            }
            // The description inserts the current country's full name, or "" when it is unknown. A
            // formatting exception is printed, and the description keeps its layout text.
            try {
                tvDes.setText(String.format(AppResources.getInstance().getString(R.string.you_seem_to_be_away_from),
                        AppPreferences.getInstance().getCountryFullName() != null ? AppPreferences.getInstance().getCountryFullName() : ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cart warning is visible only when the cart holds items. CountrySelectionListener
            // receives both the warning and hint views together with that flag.
            tvMsg.setVisibility(hasCartItems ? View.VISIBLE : View.GONE);
            ChangeCountryNonServicableAdapter adapter = new ChangeCountryNonServicableAdapter(countries,
                    validation, new CountrySelectionListener(tvMsg, hasCartItems, tvSubMsg));
            rvCountryList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            rvCountryList.setAdapter(adapter);
            btnConfirm.setOnClickListener(new ConfirmCountryClickListener(sheet, adapter, confirmListener));
            btnCancel.setOnClickListener(new CountrySheetCancelListener(validation, sheet));
            // The sheet is set to expanded before show so it opens at full height.
            sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            sheet.show();
        }
    }

    /**
     * Shown only while the activity is alive, home is the current fragment in the container, the
     * promo banner is not visible and there is a failure to show. Otherwise the failure is
     * dropped.
     */
    public final void showPromoDialog(final FailureResponse failureResponse) {
        if (this.getActivity() != null && !this.getActivity().isFinishing() && this.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof HomeFragment && this.clPromo.getVisibility() != View.VISIBLE && failureResponse != null) {
            AppDialogs.showFailureDialog(failureResponse, this.getActivity(), new PromoDialogListener(this));
        }
    }

    /**
     * Requires the no-network panel to be exactly GONE, home to be current, the text to be
     * non-empty and the promo banner not visible. addressSelectedFlag is cleared only when the
     * sheet is shown. Back presses and outside taps do not dismiss it, and both buttons receive
     * the sheet and the same LocationConfirmationListener.
     */
    public final void showLocationConfirmation(final String text) {
        if (this.rlNoInternetError.getVisibility() == View.GONE && this.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof HomeFragment && !StringUtils.isEmpty(text) && clPromo.getVisibility() != View.VISIBLE) {
            this.addressSelectedFlag = false;
            FragmentActivity activity = this.getActivity();
            LocationConfirmationListener listener = new LocationConfirmationListener(this);
            ExtendedBottomSheetDialog sheet = new ExtendedBottomSheetDialog(activity, 0);
            sheet.setContentView(R.layout.location_confirmation_bottomsheet);
            sheet.setCancelable(false);
            TextView tvAddress = (AppCompatTextView) sheet.findViewById(R.id.tv_fetched_loc);
            Button exploreMenu = (AppCompatButton) sheet.findViewById(R.id.btn_explore_menu);
            Button changeLocation = (AppCompatButton) sheet.findViewById(R.id.btn_change_location);
            exploreMenu.setOnClickListener(new ExploreMenuClickListener(sheet, listener));
            changeLocation.setOnClickListener(new ChangeLocationClickListener(sheet, listener));
            tvAddress.setText(text);
            sheet.show();
        }
    }

    /**
     * The message depends on whether the cart holds items. Only onNegative acts: it calls
     * validateCountry with fromDeepLink true and the given intent, while onPositive does nothing.
     */
    public final void showSwitchCountryDialog(final CountrySpecificValidation f, final Intent i) {
        AppDialogs.DialogActionListener dActionListener = new AppDialogs.DialogActionListener() {
            @Override
            public void onNegative() {
                HomeFragment.this.validateCountry(f, true, i);
            }

            @Override
            public void onPositive() {
            }
        };
        AppDialogs.showQrAlertDialog(this.getActivity(), this.getString(R.string.title_switch_country), this.cartHasItems ? this.getString(R.string.msg_switch_country_with_cart) : this.getString(R.string.msg_switch_country_without_cart), this.getString(R.string.s_continue), this.getString(R.string.cancel), dActionListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dialogs are dismissed along with the view so none stays attached to a window that is
        // going away. loadingDialog and bottomSheet are nulled only when they were showing, but
        // autoCouponDialog is always nulled.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if (this.bottomSheet != null && this.bottomSheet.isShowing()) {
            this.bottomSheet.dismiss();
            this.bottomSheet = null;
        }
        if (this.autoCouponDialog != null) {
            if (this.autoCouponDialog.isShowing()) {
                this.autoCouponDialog.dismiss();
            }
            this.autoCouponDialog = null;
        }
    }

    /**
     * When the link carries a coupon and an offer dialog is already showing, the method returns at
     * once, skipping the extra details and the cart refresh. Otherwise a new offer dialog is shown
     * and kept.
     */
    public final void refreshCartFragment(final DeepLinkPickupData deepLinkPickupData) {
        if (deepLinkPickupData != null && !StringUtils.isEmpty(deepLinkPickupData.getAutoApplyCoupon())) {
            if (this.autoCouponDialog == null || !this.autoCouponDialog.isShowing()) {
                this.autoCouponDialog = null;
                this.autoCouponDialog = AppDialogs.showOfferAppliedDialog(this.getActivity());
            } else {
                return;
            }
        }
        // Extra details from the link are stored in AppPreferences whenever they are present.
        if (deepLinkPickupData != null && !StringUtils.isEmpty(deepLinkPickupData.getExtraDetails())) {
            AppPreferences.getInstance().setExtraDetails(deepLinkPickupData.getExtraDetails());
        }
        // Whichever of cart or checkout is current in the full-menu container is refreshed. The
        // cart first receives the stored auto-apply coupon.
        if (this.getActivity() != null) {
            final Fragment currentFragment = this.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
            if (currentFragment instanceof CartFragment) {
                final CartFragment cartFragment = (CartFragment) currentFragment;
                cartFragment.setCouponCode(AppPreferences.getInstance().getAutoApplyCoupon());
                cartFragment.requestCartRefresh();
            } else if (currentFragment instanceof CheckOutFragment) {
                ((CheckOutFragment) currentFragment).loadCart();
            }
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host is required. A context that is not a HomeHost makes attachment fail with
        // IllegalStateException, so homeHost is set before any later lifecycle callback here runs.
        if (context instanceof HomeHost) {
            this.homeHost = (HomeHost) context;
            return;
        }
        throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // locationHelper is created here from the activity because onRequestResult and
        // onActivityResult use it. The link type and ids are read only when their keys exist, so a
        // missing key leaves 0.
        this.locationHelper = new LocationHelper(this.getActivity());
        if (this.getActivity() != null) {
            ((LanguageHost) this.getActivity()).applyLanguage(AppPreferences.getInstance().getAppLanguage());
        }
        if (this.getArguments() != null && this.getArguments().containsKey("linkType")) {
            this.linkType = this.getArguments().getInt("linkType");
        }
        if (this.getArguments() != null && this.getArguments().containsKey("category_id")) {
            this.categoryId = this.getArguments().getInt("category_id");
        }
        if (this.getArguments() != null && this.getArguments().containsKey("product_id")) {
            this.productId = this.getArguments().getInt("product_id");
        }
        // reorderRequested is read from "data", and only when "REORDER_DATA" is also present.
        if (this.getArguments() != null && this.getArguments().containsKey("REORDER_DATA")) {
            this.getArguments().getString("REORDER_DATA");
            if (this.getArguments().containsKey("data")) {
                this.reorderRequested = this.getArguments().getBoolean("data");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results go to StringUtils.handlePermissionResult with this fragment as its
        // LocationListener.
        StringUtils.handlePermissionResult(this.getActivity(), requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 900 triggers a new location request.
        if (requestCode == 900 && Activity.RESULT_OK == resultCode) {
            this.locationHelper.requestLastLocation(this);
        }
    }

    @Override
    public void onAddressBarClicked(boolean isOpenSavedAddresses, int interactionFrom) {
    }

    @OnClick
    public void onViewClicked() {
    }

    /**
     * The home page arrived: its widgets show in place of the shimmer (the order rows with the
     * user's orders, which load now), and their products load.
     */
    public void showHomeWidgets(HomeWidgetsResult page) {
        this.shimmerFrameLayout.stopShimmer();
        this.shimmerFrameLayout.setVisibility(View.GONE);
        this.rvHome.setVisibility(View.VISIBLE);
        this.setNoInternetVisibility(View.GONE);
        // A page without widgets shows an empty list, and the adapter receives a copy of the
        // filtered list.
        this.homeWidgetList = this.homeAdapter.filterWidgets(page.widgets != null ? page.widgets : new ArrayList<>());
        this.homeAdapter.setData(new ArrayList<>(this.homeWidgetList), this.reorderHistory, this.orderHistory);
        this.mainViewModel.loadOrders();
        this.mainViewModel.loadWidgetData(this.homeWidgetList);
    }

    /** Shows the promo banner over home, or hides it when there is none; it is the promo shown until another arrives. */
    public void showPromo(Medium promo) {
        this.promoMedium = promo;
        this.clPromo.setVisibility(promo != null ? View.VISIBLE : View.GONE);
        if (promo != null) {
            ImageLoader.with(this.ivPromoBanner).load(AppPreferences.getInstance().getHomeImageUrl() + promo.getMediaUrl()).into(this.ivPromoBanner);
        }
    }

    /** Home starts over: the promo goes and the shimmer shows until the page loads again. */
    public void resetHomeState() {
        this.showShimmer();
        this.clPromo.setVisibility(View.GONE);
    }

    /** A widget's product or video was tapped: the view model hands its action on. */
    @Override
    public void onCtaAction(CtaAction action, String videoUrl) {
        if (videoUrl != null) {
            this.mainViewModel.handleVideoAction(action, videoUrl);
        } else {
            this.mainViewModel.handleCtaAction(action);
        }
    }

    /** Starts the intent (the location settings, 900) from this screen. */
    @Override
    public void launchIntentForResult(int requestCode, Intent intent) {
        this.startActivityForResult(intent, requestCode);
    }

    /** The location permission was refused: the header asks for a location. */
    @Override
    public void onLocationPermissionResult(boolean showRationale, int requestCode) {
        this.resetLocationUi();
    }

    /** An observer of a deep link's store lookup, with the home screen it works for and the link's auto-open flag. */
    public abstract static class HomeFragmentCallbacks implements ChangeObserver {
        public final HomeFragment homeFragment;
        public final boolean addressSelected;

        public HomeFragmentCallbacks(HomeFragment homeFragment, boolean addressSelected) {
            this.homeFragment = homeFragment;
            this.addressSelected = addressSelected;
        }
    }

    /**
     * The navigation and shell actions the hosting activity must provide; onAttach rejects any
     * host that does not implement it. This fragment calls it to open menus, categories, products,
     * the cart, pickup modes and the location picker, so deep links, tab taps and widget actions
     * end here.
     */
    public interface HomeHost {

        void openOrderStatus(OrderHistoryList order, OrderHistoryList.OrderStatus status);

        /**
         * fromClick is passed through from selectTab, and selectCurrentTab always passes true; the
         * same holds for the other pickup-mode methods.
         */
        void openDriveThru(boolean fromClick);

        void onDeepLinkHandled();

        void openSavedAddresses();

        void openProductDetail(ProductDbDto product, int categoryId, int productId);

        void setBottomBarVisible(boolean visible);

        void openSearch();

        void openDealBuilder(int categoryId, int productId);

        void openWebPage(String url);

        void showMessage(String title, String message, boolean cancelable);

        void openOffers();

        void openProduct(int categoryId, int productId);

        void openPickup(boolean fromClick);

        void onLogout();

        void openUrl(String url);

        void resetCart();

        void openDineIn(boolean fromClick);

        void refreshSideMenu();

        /**
         * Receives cartHasItems at the time of the call from changeCountry, and false from
         * updateStoreUi.
         */
        void refreshMenu(boolean hasCartItems);

        void openLogin();

        void onPendingRequest(PendingRequest pendingRequest);

        void openCategoryByName(String category);

        void clearMenu();

        void selectBottomTab(int position);

        void openNotifications();

        void prepareCouponCart();

        void openMenu();

        void openCart();

        void onStoreChanged(Store store);

        void openCarhop(boolean fromClick);

        void openRewards(boolean show, float points, int tier);

        void openOrderHistory();

        void openDelivery();

        /**
         * handleDeepLinkIntent passes "" when the link's coupon extra is empty.
         */
        void setAutoApplyCoupon(String coupon);

        void openDeepLink(String link);

        void openLocationPicker();

        void openCategory(int categoryId);

        void showSnackbar(String message, boolean isError, boolean longDuration);
    }
}
