package app.shared;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.pizzahutapp.R;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.promotions.Deal;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.FreeItemsUpdateObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The cart as the screens see it: its repository, the local cart's lines (following every change
 * of them), the free item chosen, and what the backend's validation of the cart says: the bill,
 * the coupon and its offer and notes, or a failure; also the minimum order and the order mode.
 */
public class CartViewModel extends ViewModel {

    public final CartRepository repository;

    /** The local cart's lines, following every change of them. */
    public final LiveData<List<CartTable>> cartItemsLiveData;

    /** What follows the free item chosen: the cart's lines, read again when the choice changes. */
    public final LiveData<List<CartTable>> freeItemsSource;

    /** The free item chosen for the cart's coupon, or null. */
    public final MergedLiveData<FreeItems> freeItemsLiveData = new MergedLiveData<>();

    public final LiveEvent<Event<CartValidationResModel>> validationLiveData = new LiveEvent<>();

    /** The coupon code the last validation used. */
    public final LiveEvent<String> couponLiveData = new LiveEvent<>();

    /** How many items the local cart holds. */
    public final MergedLiveData<Integer> cartTotalLiveData = new MergedLiveData<>();

    /** The offer of the coupon the last validation used, or null. */
    public final LiveEvent<Deal> dealLiveData = new LiveEvent<>();

    /** What the applied coupon gives, as shown on the coupon row; null without one. */
    public final LiveEvent<String> couponNotesLiveData = new LiveEvent<>();

    public final LiveEvent<Event<FailureResponse>> errorLiveData = new LiveEvent<>();

    /** Set when the local cart has become empty: the cart screen closes. */
    public final MergedLiveData<Event<Boolean>> navigationLiveData = new MergedLiveData<>();

    /** The order instructions the user added. */
    public final OrderInstructions orderInstructions = new OrderInstructions();

    /** The screen the view model serves, for its analytics. */
    public String screenName;

    public CartViewModel(CartRepository repository) {
        this.repository = repository;
        this.cartItemsLiveData = repository.dataManager.database.getInvalidationTracker()
                .createLiveData(new String[]{"t_cart"}, false, repository::getCartItems);
        this.freeItemsSource = cartItemsLiveData;
    }

    /** Takes the screen the view model now serves. */
    public void attach(Activity activity, String screenName) {
        this.screenName = screenName;
    }

    /** Reports the screen as viewed. */
    public void trackScreen(String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        bundle.putString("screen_class", screenName);
        App.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    public void trackEvent(String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        App.firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Starts following the cart: the free item chosen, the count of its items and its emptying
     * once it held items.
     */
    public void init() {
        freeItemsLiveData.removeSource(freeItemsSource);
        freeItemsLiveData.addSource(freeItemsSource, new FreeItemsUpdateObserver(this));
        cartTotalLiveData.removeSource(cartItemsLiveData);
        cartTotalLiveData.addSource(cartItemsLiveData, lines -> {
            int count = 0;
            for (CartTable line : lines) {
                count += line.getQuantity();
            }
            cartTotalLiveData.setValue(count);
        });
        navigationLiveData.removeSource(cartItemsLiveData);
        navigationLiveData.addSource(cartItemsLiveData, lines -> {
            Integer before = cartTotalLiveData.getValue();
            if (lines.isEmpty() && before != null && before > 0) {
                navigationLiveData.setValue(new Event<>(true));
            }
        });
    }

    /** Follows the local cart; its lines come through cartItemsLiveData. */
    public void loadCart() {
        init();
    }

    /** Whether a backend request of the cart is in progress, and how the last one failed. */
    public LiveData<LoadingState> progressLiveData() {
        return repository.dataManager.loadingState;
    }

    /**
     * Has the backend validate the cart for the order mode, with the coupon code: the prices, the
     * bill and the coupon come back through validationLiveData, a failure through errorLiveData.
     */
    public void loadCart(String serviceType, List<CartTable> items, String couponCode, boolean isReorder, int mode) {
        repository.validateCart(serviceType, items, couponCode, isReorder, mode, new Callback<CartValidationResModel>() {
            @Override
            public void onResponse(Call<CartValidationResModel> call, Response<CartValidationResModel> response) {
                CartValidationResModel validation = response.body();
                if (!response.isSuccessful() || validation == null) {
                    errorLiveData.setValue(new Event<>(new FailureResponse(response.message())));
                    return;
                }
                dealLiveData.setValue(validation.getDeal());
                couponLiveData.setValue(validation.getUsedCouponCode());
                couponNotesLiveData.setValue(validation.getCouponApplied() == 1 && validation.getDeal() != null
                        ? validation.getDeal().getRuleName() : null);
                validationLiveData.setValue(new Event<>(validation));
            }

            @Override
            public void onFailure(Call<CartValidationResModel> call, Throwable t) {
                errorLiveData.setValue(new Event<>(new FailureResponse(t.getMessage())));
            }
        });
    }

    /** Tells the backend which cart the order will be placed with (checkout true) or is being edited. */
    public void syncCart(boolean checkout, int cartId) {
        repository.dataManager.apiClient.service.syncCart(cartId, checkout).enqueue(new NetworkCallback<JsonObject>() {
            @Override
            public void onResponse(Result<JsonObject> result) {
            }
        });
    }

    /**
     * The order mode of the saved address, as the minimum order and its labels use it: 1 pickup
     * from a store, 6 carhop, 2 dine-in, 4 drive-thru, 0 delivery (also without an address).
     */
    public int getOrderType() {
        SavedAddress address = repository.dataManager.preferences.getSavedAddress();
        if (address == null) {
            return 0;
        }
        switch (address.getDeliveryType()) {
            case 1:
                return address.getStore() != null && "CARHOP".equalsIgnoreCase(address.getStore().getAddressSubType()) ? 6 : 1;
            case 4:
                return 2;
            case 5:
                return 4;
            default:
                return 0;
        }
    }

    /** The order's net subtotal reaches the minimum of its order mode (pickup or the others). */
    public boolean isMinOrderMet(float netSubTotal) {
        return netSubTotal >= repository.getMinOrderAmount(getOrderType() == 1 || getOrderType() == 6);
    }

    public String getDeliveryLabel() {
        return AppResources.getInstance().getString(R.string.order_mode_delivery);
    }

    public String getPickupLabel() {
        return AppResources.getInstance().getString(R.string.order_mode_pickup);
    }

    public String getCarhopLabel() {
        return AppResources.getInstance().getString(R.string.order_mode_carhop);
    }

    public String getDineInLabel() {
        return AppResources.getInstance().getString(R.string.order_mode_dine_in);
    }

    public String getDriveThruLabel() {
        return AppResources.getInstance().getString(R.string.order_mode_drive_thru);
    }

    /** The order instructions the user added to the cart. */
    public static class OrderInstructions {
        private final List<Instructions> userAddedInstructions = new ArrayList<>();

        public List<Instructions> getUserAddedInstructions() {
            return userAddedInstructions;
        }
    }
}
