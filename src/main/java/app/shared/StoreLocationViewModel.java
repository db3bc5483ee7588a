/*
 * View model for the home and location screens. It exposes LiveEvent and MediatorLiveEvent fields
 * for the screen to observe, plus methods that read or write through the AppRepository held in
 * container. Several network calls return a new LiveEvent that a callback fills later. Widget
 * product lists are rebuilt by swapping the source of a mediator, so only the latest query feeds
 * it. Saved order mode, cart and preference values come from the repository's data manager, many
 * methods log analytics events, and onCleared disposes the repository's disposables.
 */
package app.shared;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.google.gson.JsonObject;
import com.sydevan.me.data.model.ActionTaskData;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.StoreRegisterRequest;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.geocoder.Location;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.homeresponse.Product;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StoreLocationViewModel extends BaseViewModel {
    public static final int DEFAULT_FLAG = 0;
    public LiveEvent<String> userId;
    public LiveEvent<UserModel> userModel;
    /**
     * Set by refreshLoginState from the stored login flag.
     */
    public LiveEvent<Boolean> loggedIn = new LiveEvent<>();
    public LiveEvent<String> addressText;
    public LiveEvent<Event<Boolean>> progressEvent;
    /**
     * Relays home widget results. loadHomeWidgets rewires it to each new request's event.
     */
    public MediatorLiveEvent<Event<HomeWidgetsResult>> navigationTrigger;
    /**
     * The latest home widgets request's event. It is null until loadHomeWidgets first runs.
     */
    public LiveEvent<Event<HomeWidgetsResult>> navigationEvent;
    public LiveEvent<String> searchQuery;
    /**
     * bestSellersSource and whatsNewSource publish each product list as a one-shot Event, already
     * put into the widget's order.
     */
    public MediatorLiveEvent<Event<List<PendingRequest>>> bestSellersSource;
    public MediatorLiveEvent<Event<List<PendingRequest>>> whatsNewSource;
    /**
     * The product query currently feeding bestSellersSource. loadBestSellers replaces it on each
     * call, and whatsNewProducts is handled the same way by loadWhatsNew.
     */
    public LiveData<List<PendingRequest>> bestSellersProducts;
    public LiveData<List<PendingRequest>> whatsNewProducts;
    /**
     * The repository that every method goes through. It is also passed to the base class.
     */
    public AppRepository container;
    public LiveData<PendingRequest> selectedProduct;
    /**
     * Receives one-shot Events from handleCtaAction and handleVideoAction.
     */
    public LiveEvent<Event<ActionTaskData>> actionEvent;
    public MediatorLiveEvent<Result<Store>> storeSearchResult;
    /**
     * deliveryAddress, pickupStore and confirmedLocation are filled by publishSavedAddress
     * according to the saved delivery type.
     */
    public LiveEvent<Address> deliveryAddress;
    public LiveEvent<Store> pickupStore;
    public LiveEvent<String> orderMode;
    public androidx.lifecycle.MutableLiveData<Result<Store>> storeResult;
    public LiveEvent<Result<Address>> addressResult;
    public LiveEvent<Address> savedAddress;
    public LiveEvent<Location> confirmedLocation;
    public MediatorLiveEvent<Event<PendingRequest>> productEvent;
    public LiveEvent<List<UserModel>> userList;

    public StoreLocationViewModel(AppRepository container) {
        super(container);
        new LiveEvent<>();
        userId = new LiveEvent<>();
        userModel = new LiveEvent<>();
        addressText = new LiveEvent<>();
        new LiveEvent<>();
        progressEvent = new LiveEvent<>();
        new MediatorLiveEvent<>();
        navigationTrigger = new MediatorLiveEvent<>();
        searchQuery = new LiveEvent<>();
        bestSellersSource = new MediatorLiveEvent<>();
        whatsNewSource = new MediatorLiveEvent<>();
        actionEvent = new LiveEvent<>();
        deliveryAddress = new LiveEvent<>();
        pickupStore = new LiveEvent<>();
        orderMode = new LiveEvent<>();
        addressResult = new LiveEvent<>();
        savedAddress = new LiveEvent<>();
        confirmedLocation = new LiveEvent<>();
        productEvent = new MediatorLiveEvent<>();
        new MediatorLiveEvent<>();
        userList = new LiveEvent<>();
        new MediatorLiveEvent<>();
        storeSearchResult = new MediatorLiveEvent<>();
        bestSellersProducts = new MediatorLiveEvent<>();
        whatsNewProducts = new MediatorLiveEvent<>();
        selectedProduct = new LiveEvent<>();

        this.container = container;
    }

    /**
     * Sends the store's id, address type, sub type and area id, with the user id, to the backend.
     * StoreRegisterCallback fills the returned event, which stays empty until the response
     * arrives.
     */
    public LiveEvent<Result<Address>> registerStore(Store store) {
        AppRepository appRepository = this.container;
        Objects.requireNonNull(appRepository);
        LiveEvent<Result<Address>> liveEvent = new LiveEvent<>();
        appRepository.dataManager.apiClient.service.registerStore(new StoreRegisterRequest(store.getStoreId(), store.getAddressType(), store.getAddressSubType(), store.getAreaId()), appRepository.dataManager.preferences.getUserId()).enqueue(new StoreRegisterCallback(appRepository, store, liveEvent));
        return liveEvent;
    }

    /**
     * Reads the repository's current saved address. fetchAddressFromLocation and
     * trackAddShippingInfo instead read the one stored in preferences.
     */
    public SavedAddress getSavedAddress() {
        return container.getCurrentSavedAddress();
    }

    /**
     * Does nothing when no address is saved. With usePickupOnly, the saved address is republished
     * only while it is younger than the repository's timeout, and is cleared from preferences once
     * expired. Without it, the address is always republished and the chosen mode is logged as
     * preselected_order_mode.
     */
    public void restoreSavedOrderMode(boolean usePickupOnly) {
        com.sydevan.me.data.model.SavedAddress saved = this.container.getCurrentSavedAddress();
        if (saved != null) {
            if (usePickupOnly) {
                if (!AmountUtils.isExpired(saved.getTime(), this.container.getSavedAddressTimeout())) {
                    this.publishSavedAddress(saved);
                } else {
                    this.container.dataManager.preferences.clearSavedAddress();
                }
            } else {
                this.publishSavedAddress(saved);
                AppRepository repository = this.container;
                Objects.requireNonNull(repository);
                Bundle bundle = new Bundle();
                // A saved store takes precedence over a saved address. With neither, the event is
                // logged with an empty bundle.
                if (saved.getStore() != null) {
                    bundle.putString("order_mode", saved.getStore().getAddressType());
                    bundle.putString("store_name", saved.getStore().getLocalizedName());
                    bundle.putString("store_id", String.valueOf(saved.getStore().getStoreId()));
                    bundle.putString("area_id", String.valueOf(saved.getStore().getAreaId()));
                } else if (saved.getAddress() != null) {
                    bundle.putString("order_mode", saved.getAddress().type);
                    bundle.putString("store_id", String.valueOf(saved.getAddress().storeId));
                    bundle.putString("area_id", String.valueOf(saved.getAddress().areaId));
                }
                App.firebaseAnalytics.logEvent("preselected_order_mode", bundle);
            }
        }
    }

    /**
     * Takes the products of the first WHATS_NEW or WHATS_NEW_WITHOUT_PRICE widget (matched
     * case-insensitively) and collects their action ids in order. Products that are null or have
     * no action are skipped, and those ids are then queried. Without such a widget, nothing
     * changes.
     */
    public void loadWhatsNew(List<HomeWidgets> homeWidgets) {
        List<Product> products = null;
        for (HomeWidgets homeWidget : homeWidgets) {
            if (homeWidget.widgetData.getWidgetType().equalsIgnoreCase("WHATS_NEW") ||
                    homeWidget.widgetData.getWidgetType().equalsIgnoreCase("WHATS_NEW_WITHOUT_PRICE")) {
                products = homeWidget.widgetData.getProducts();
                break;
            }
        }

        if (products != null) {
            ArrayList<Integer> productList = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product != null && product.getAction() != null) {
                    productList.add(product.getAction().getId());
                }
            }

            // The previous query is detached first, so its later emissions cannot overwrite the
            // new list.
            if (whatsNewProducts != null) {
                whatsNewSource.removeSource(whatsNewProducts);
            }

            whatsNewProducts = container.getProductsByIds(productList);
            // Each emission from the query is put back into the widget's id order before being
            // published as a one-shot Event.
            whatsNewSource.addSource(whatsNewProducts, p -> {
                whatsNewSource.setValue(new Event<>(orderProductsById(p, productList)));
            });
        }
    }

    /**
     * Builds the result in productIds order, taking the first product whose category id matches
     * each id. Ids with no match are skipped, and a repeated id yields the same product twice. For
     * example, ids [7, 3] over products [3, 7, 9] give [7, 3]. The cost is the number of ids times
     * the number of products.
     */
    public final List<PendingRequest> orderProductsById(List<PendingRequest> presentProducts, List<Integer> productIds) {
        ArrayList<PendingRequest> orderedProducts = new ArrayList<>();
        for (int id : productIds) {
            for (PendingRequest product : presentProducts) {
                if (id == product.category.getId()) {
                    orderedProducts.add(product);
                    break;
                }
            }
        }
        return orderedProducts;
    }

    /**
     * Publishes the stored login flag so that observers of loggedIn update.
     */
    public void refreshLoginState() {
        loggedIn.setValue(this.container.dataManager.preferences.isLoggedIn());
    }

    /**
     * True only when the user is logged in and the stored login type is 0.
     */
    public boolean isGuestSession() {
        final AppRepository appRepository = container;
        return appRepository.dataManager.preferences.isLoggedIn() && appRepository.dataManager.preferences.getLoginType() == 0;
    }

    /**
     * Maps the action type to ids. Category and subcategory put the action id in productId;
     * product sets both categoryId and productId; favourite sets categoryId to 5000. Any other
     * type keeps both at -1 and is still published. Actions with no type are ignored.
     */
    public final void handleCtaAction(CtaAction action) {
        if (action == null || StringUtils.isEmpty(action.getType())) {
            return;
        }
        int categoryId = -1;
        int productId = -1;
        switch (action.getType()) {
            case "category":
                productId = action.getId();
                break;
            case "product":
                categoryId = action.getCategoryId();
                productId = action.getId();
                break;
            case "subcategory":
                productId = action.getId();
                break;
            case "favourite":
                categoryId = 5000;
                break;
        }

        ActionTaskData taskData = new ActionTaskData(action.getType(), categoryId, productId);
        actionEvent.setValue(new Event<>(taskData));
    }

    /**
     * Publishes only for the video type. The action and its type must be non-null.
     */
    public final void handleVideoAction(CtaAction action, String videoUrl) {
        if (action.getType().equalsIgnoreCase("video")) {
            ActionTaskData taskData = new ActionTaskData(action.getType(), videoUrl);
            actionEvent.setValue(new Event<>(taskData));
        }
    }

    public void trackMediumView(Medium medium, HomeWidgets homeWidget) {
        if (medium == null || homeWidget == null) {
            return;
        }

        AppRepository repository = this.container;
        int position = medium.getSequence();
        medium.getMediaUrl();
        int sectionPos = homeWidget.position;
        homeWidget.widgetData.getWidgetType();
        Objects.requireNonNull(repository);
        String.valueOf(position);
        String.valueOf(sectionPos);
    }

    /**
     * The slot index passed on is totalItems when the medium has day slots that are not marked
     * null, and 0 otherwise.
     */
    public void trackBannerClick(Medium medium, int totalItems) {
        if (medium != null) {
            AppRepository repository = this.container;
            int slotIndex = (medium.getDaySlots() != null && !medium.getDaySlots().isDaySlotsNull()) ? totalItems : 0;
            Objects.requireNonNull(repository);
            AnalyticsEvents.logSelectPromotion(medium, slotIndex);
        }
    }

    /**
     * Stores the flag under IS_SHOW_PROFILE in the repository's shared preferences.
     */
    public void setShowProfile(boolean showProfile) {
        BundleUtils.putBoolean(this.container.dataManager.preferences.sharedPreferences, "IS_SHOW_PROFILE", showProfile);
    }

    /**
     * Routes the saved address by delivery type: 2 goes to deliveryAddress, 1 to pickupStore and 3
     * to confirmedLocation. Type 4 goes to pickupStore only while the repository still accepts the
     * saved store; otherwise the saved address is cleared. Other types, or a type whose part is
     * null, publish nothing.
     */
    public final void publishSavedAddress(SavedAddress savedAddress) {
        if (savedAddress.getDeliveryType() == 2 && savedAddress.getAddress() != null) {
            deliveryAddress.setValue(savedAddress.getAddress());
        } else if (savedAddress.getDeliveryType() == 1 && savedAddress.getStore() != null) {
            pickupStore.setValue(savedAddress.getStore());
        } else if (savedAddress.getDeliveryType() == 3 && savedAddress.getConfirmedLocation() != null) {
            confirmedLocation.setValue(savedAddress.getConfirmedLocation());
        } else if (savedAddress.getDeliveryType() == 4 && savedAddress.getStore() != null) {
            if (container.isSavedStoreValid()) {
                pickupStore.setValue(savedAddress.getStore());
            } else {
                container.dataManager.preferences.clearSavedAddress();
            }
        }
    }

    @Override
    public void onCleared() {
        AppRepository repository = this.container;
        // Disposing the repository's disposables stops background work added there, such as
        // fetchAddressFromLocation's lookup.
        if (!repository.disposables.isDisposed()) {
            repository.disposables.dispose();
        }
        super.onCleared();
    }

    /**
     * Logs add_shipping_info from the local cart, with one bundle per cart line plus totals, and
     * logs nothing when the cart is null. value adds each line's selling price once, whatever its
     * quantity: lines at 10 x2 and 5 x1 give "15.0". Any exception while building the event skips
     * the log.
     */
    public void trackAddShippingInfo(Store selectedStore, Address selectedAddressSnippet, boolean preFilled) {
        AppRepository repository = this.container;
        SavedAddress savedAddress = repository.dataManager.preferences.getSavedAddress();
        List<CartTable> cartData = repository.dataManager.database.cartDao().getCarts();
        if (cartData != null) {
            String currency = repository.dataManager.preferences.getCurrency();
            try {
                Bundle[] productsData = new Bundle[cartData.size()];
                double totalCartItemPrice = 0;
                for (int i = 0; i < cartData.size(); ++i) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", String.valueOf(cartData.get(i).getProductId()));
                    bundle.putString("item_name", cartData.get(i).getName());
                    bundle.putString("item_category", AnalyticsEvents.getCategoryName(cartData.get(i).getCatId()));
                    bundle.putDouble("price", cartData.get(i).getSellingPrice());
                    bundle.putLong("quantity", cartData.get(i).getQuantity());
                    bundle.putString("item_category2", cartData.get(i).getProductTypeId());
                    bundle.putString("currency", currency);
                    productsData[i] = bundle;
                    totalCartItemPrice += cartData.get(i).getSellingPrice();
                }
                Bundle bundle = new Bundle();
                // The order type comes from the saved store, or is Delivery when only an address
                // is saved. Without a saved address, the OrderType key is left out.
                if (savedAddress != null) {
                    if (savedAddress.getStore() != null) {
                        bundle.putString("OrderType", AnalyticsEvents.getOrderType(savedAddress.getStore()));
                    } else {
                        bundle.putString("OrderType", "Delivery");
                    }
                }
                bundle.putString("currency", currency);
                bundle.putBoolean("pre_filled", preFilled);
                bundle.putString("coupon_code", "");
                bundle.putString("user_type", AnalyticsEvents.getUserType());
                bundle.putParcelableArray("items", productsData);
                bundle.putString("value", totalCartItemPrice + "");
                // The menu id is read from the AppPreferences singleton rather than through
                // container.
                bundle.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
                App.firebaseAnalytics.logEvent("add_shipping_info", bundle);
            } catch (Exception ignored) {

            }

        }
    }

    /**
     * Returns the first non-null validation whose country matches case-insensitively, or null. A
     * missing configuration, or any error while searching, is printed and also gives null.
     */
    public CountrySpecificValidation findCountryValidation(String country) {
        AppRepository repo = this.container;
        Objects.requireNonNull(repo);
        try {
            ConfigHolder config = repo.dataManager.configLiveData.getValue();
            List<CountrySpecificValidation> countrySpecificValidationList = config.data.getCountrySpecificValidation();
            for (int i = 0; i < countrySpecificValidationList.size(); ++i) {
                CountrySpecificValidation validation = countrySpecificValidationList.get(i);
                if (validation != null && validation.getCountry().equalsIgnoreCase(country)) {
                    return validation;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    public void resetStoreSelection() {
        // Clears the stored selection in preferences before the repository's own selection.
        this.container.dataManager.preferences.setStoreSelection("");
        this.container.clearStoreSelection();
    }

    public long getCountrySwitchInterval() {
        AppRepository repository = this.container;
        // The stored countrySwitchInterval (default 180) is divided by 60 with integer division:
        // 180 gives 3, 90 gives 1 and 59 gives 0. A zero or negative stored value gives 3.
        long countrySwitchInterval = repository.dataManager.preferences.sharedPreferences.getInt("countrySwitchInterval", 180);
        if (countrySwitchInterval > 0) {
            return countrySwitchInterval / 60;
        }
        return 3L;
    }

    /**
     * Detaches the previous request's event from navigationTrigger, then requests widgets for the
     * repository's country, language and store codes. HomeWidgetsCallback fills a new event and
     * receives the base failureEvent. That new event then replaces the earlier source of the
     * trigger.
     */
    public void loadHomeWidgets() {
        navigationTrigger.removeSource(this.navigationEvent);
        AppRepository repository = this.container;
        LiveEvent<Event<FailureResponse>> failureEvent = this.failureEvent;
        Objects.requireNonNull(repository);
        LiveEvent<Event<HomeWidgetsResult>> event = new LiveEvent<>();
        ApiClient remoteSource = repository.dataManager.apiClient;
        String countryCode = repository.getCountryCode();
        String languageCode = repository.getLanguageCode();
        String storeCode = repository.getStoreCode();
        remoteSource.service.getHomeWidgetData(countryCode, "PHD", languageCode, "app", "v3", storeCode).enqueue(new HomeWidgetsCallback(repository, event, failureEvent));
        this.navigationEvent = event;
        navigationTrigger.addSource(this.navigationEvent, p -> {
            navigationTrigger.setValue(p);
        });
    }

    public void trackUserId() {
        // Logs userid_tracking only when a non-empty user_id is stored.
        String userId = container.dataManager.preferences.sharedPreferences.getString("user_id", "");
        if (!StringUtils.isEmpty(userId)) {
            Bundle bundle = BundleUtils.bundleOf("user_id", userId);
            App.firebaseAnalytics.logEvent("userid_tracking", bundle);
        }
    }

    public String getCurrentUserId() {
        return container.dataManager.preferences.getUserId();
    }

    public LiveEvent<GeocodeResponse> reverseGeocode(double latitude, double longitude) {
        final AppRepository appRepository = container;
        Objects.requireNonNull(appRepository);
        final LiveEvent<GeocodeResponse> liveEvent = new LiveEvent<>();
        // The point is sent as one "lat,lng" string built with String.valueOf, so 25.2 and 55.3
        // become "25.2,55.3". GeocodeCallback fills the returned event.
        appRepository.dataManager.apiClient.service.geocode(String.format("%s,%s", String.valueOf(latitude), String.valueOf(longitude)), appRepository.dataManager.preferences.getUserId()).enqueue(new GeocodeCallback(appRepository, liveEvent));
        return liveEvent;
    }

    /**
     * Follows the same flow as loadWhatsNew, for the first BEST_SELLERS or
     * BEST_SELLERS_WITHOUT_PRICE widget.
     */
    public void loadBestSellers(List<HomeWidgets> items) {
        List<Product> products = null;
        for (HomeWidgets widget : items) {
            if (widget.widgetData.getWidgetType().equalsIgnoreCase("BEST_SELLERS") ||
                    widget.widgetData.getWidgetType().equalsIgnoreCase("BEST_SELLERS_WITHOUT_PRICE")) {
                products = widget.widgetData.getProducts();
                break;
            }
        }

        if (products != null) {
            ArrayList<Integer> productIdList = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product != null && product.getAction() != null) {
                    productIdList.add(product.getAction().getId());
                }
            }

            if (bestSellersSource != null) {
                // The earlier query is detached, so only the new one feeds the mediator.
                bestSellersSource.removeSource(bestSellersProducts);
            }

            bestSellersProducts = container.getProductsByIds(productIdList);
            bestSellersSource.addSource(bestSellersProducts, p -> {
                bestSellersSource.setValue(new Event<>(orderProductsById(p, productIdList)));
            });
        }
    }

    public LiveEvent<Address> fetchAddressFromLocation(android.location.Location location) {
        AppRepository repo = this.container;
        Objects.requireNonNull(repo);
        LiveEvent<Address> liveEvent = new LiveEvent<>();
        SavedAddress saved = repo.dataManager.preferences.getSavedAddress();
        // An address is looked up only when nothing is saved or the saved one has passed the
        // repository's timeout. Otherwise the returned event stays empty.
        if (saved == null || AmountUtils.isExpired(saved.getTime(), repo.getSavedAddressTimeout())) {
            AddressLookupTask addressSource = new AddressLookupTask(repo);
            // The lookup runs on the io scheduler and AddressLookupConsumer receives its result
            // with the location and event. Errors go to RxJava's global error handler. The
            // subscription is kept in the repository's disposables, so onCleared can stop it.
            Disposable subscribe = new SingleFromCallable<>(addressSource)
                    .subscribeOn(TaskSchedulers.io)
                    .subscribe(new AddressLookupConsumer(repo, location, liveEvent), Functions.ON_ERROR_MISSING);
            repo.disposables.add(subscribe);
        }
        return liveEvent;
    }


    // The home screen's state and calls.

    /** Whether the user has yet to place a first order. */
    public final LiveEvent<Boolean> firstOrderData = new LiveEvent<>();
    /** The user's latest delivered order, to order again; null without one. */
    public final LiveEvent<OrderHistoryList> reorderData = new LiveEvent<>();
    /** The user's latest order still on its way; null without one. */
    public final LiveEvent<OrderHistoryList> orderStatusData = new LiveEvent<>();
    /** Messages for the home screen. */
    public final LiveEvent<String> messageData = new LiveEvent<>();
    /** A deep link's coupon to apply to the cart. */
    public final LiveEvent<DeepLinkPickupData> couponData = new LiveEvent<>();
    /** Why the device location could not be used. */
    public final LiveEvent<Event<String>> locationErrorData = new LiveEvent<>();
    /** Whether the device location is being looked up. */
    public boolean locationLoading;
    /**
     * The name sent by trackScreen. It is null until setScreenName is called.
     */
    public String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setLocationLoading(boolean locationLoading) {
        this.locationLoading = locationLoading;
    }

    /** Logs the screen shown. */
    public void trackScreen(android.app.Activity activity, String screenClass) {
        // Sends screen_view with the stored screenName as the name.
        App.firebaseAnalytics.logEvent("screen_view", BundleUtils.bundleOf("screen_name", screenName, "screen_class", screenClass));
    }

    /** Logs a user action of the screen. */
    public void trackEvent(String category, String action) {
        // The category serves both as the event name and as the EventCategory value.
        App.firebaseAnalytics.logEvent(category, BundleUtils.bundleOf("EventCategory", category, "EventAction", action));
    }

    /** The configuration's default order mode (the tab marked default), DELIVERY without one. */
    public String getDefaultAddressType() {
        // Scans the configs in order and returns the type of the first sub type marked default, so
        // an earlier config wins over a later one. Configs with no sub types are skipped.
        for (com.sydevan.me.data.model.AddressTypeConfig config : container.dataManager.preferences.getAddressTypeConfigs()) {
            if (config.getSubType() != null) {
                for (com.sydevan.me.data.model.AddressSubType mode : config.getSubType()) {
                    if (mode.isDefault()) {
                        return mode.getType();
                    }
                }
            }
        }
        return "DELIVERY";
    }

    /** The menu the cart was filled from (CURRENT_MENU_ID): the default menu (1) before a store is chosen. */
    public int getMenuId() {
        return container.dataManager.preferences.sharedPreferences.getInt("CURRENT_MENU_ID", 1);
    }

    public int getMenuTempId() {
        return container.dataManager.preferences.sharedPreferences.getInt("CURRENT_MENU_TEMP_ID", 0);
    }

    /** Empties the local cart, in the background. */
    public void clearCart() {
        // Runs on the io scheduler and prints any error. The subscription is not added to the
        // repository's disposables, so onCleared does not cancel it.
        io.reactivex.Completable.fromAction(container.dataManager.cartRepository::clearCart)
                .subscribeOn(TaskSchedulers.io).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** The local cart's lines, following every change of the cart. */
    public LiveData<List<CartTable>> getCartItems() {
        // Room's invalidation tracker re-runs getCarts after each change to t_cart. false means
        // the query does not run inside a transaction.
        return container.dataManager.database.getInvalidationTracker()
                .createLiveData(new String[]{"t_cart"}, false, () -> container.dataManager.database.cartDao().getCarts());
    }

    /** Asks the backend to switch the user to the country; the answer is the country's configuration. */
    public LiveEvent<Result<JsonObject>> changeCountry(String country) {
        return ApiRepository.load(container.dataManager.apiClient.service.changeCountry(country, container.dataManager.preferences.getUserId()));
    }

    /** Whether an order can be delivered at the point, and by which store. */
    public LiveEvent<Result<LocationValidator>> validateCoordinates(double latitude, double longitude) {
        return ApiRepository.load(container.dataManager.apiClient.service.validateLocation(latitude, longitude, "HOME", "DELIVERY"));
    }

    /**
     * Loads a signed-in user's latest orders: the newest one not yet delivered goes to
     * orderStatusData, the newest delivered one to reorderData (null when there is none).
     */
    public void loadOrders() {
        if (!container.dataManager.preferences.isLoggedIn()) {
            return;
        }
        // Requests page 1 with 10 orders. The loop keeps the first delivered and the first
        // non-delivered order in the response's order. A failed or empty response sets both fields
        // to null, which clears any earlier values.
        container.dataManager.apiClient.service.getOrderHistory(1, 10).enqueue(new NetworkCallback<OrderHistoryResponse>() {
            @Override
            public void onResponse(Result<OrderHistoryResponse> result) {
                OrderHistoryList active = null;
                OrderHistoryList delivered = null;
                if (result.isSuccessful() && result.getData() != null && result.getData().getOrders() != null) {
                    for (OrderHistoryList order : result.getData().getOrders()) {
                        if (order.getStatus() == OrderHistoryList.OrderStatus.DELIVERED) {
                            delivered = delivered == null ? order : delivered;
                        } else {
                            active = active == null ? order : active;
                        }
                    }
                }
                orderStatusData.setValue(active);
                reorderData.setValue(delivered);
            }
        });
    }

    /** Loads the products of the home widgets' best sellers and what's new. */
    public void loadWidgetData(List<HomeWidgets> widgets) {
        // The two loaders run independently, and each does nothing when its widget is missing.
        loadBestSellers(widgets);
        loadWhatsNew(widgets);
    }

    /** Logs each banner of the widgets as seen. */
    public void trackWidgetImpressions(List<HomeWidgets> widgets) {
        // Widgets with no data or no media are skipped.
        for (HomeWidgets widget : widgets) {
            if (widget.widgetData != null && widget.widgetData.getMedia() != null) {
                for (Medium medium : widget.widgetData.getMedia()) {
                    trackMediumView(medium, widget);
                }
            }
        }
    }

    /** The order's mode and target start over, and the cart they were filled for empties. */
    public void resetOrderType() {
        // Clears the repository's session first, then starts emptying the cart in the background,
        // so this returns before the cart is empty.
        container.clearSession();
        clearCart();
    }
}
