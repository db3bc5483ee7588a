package app.shared.core.base.common.support;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.pizzahutapp.R;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import java.util.List;

import app.shared.AppResources;
import app.shared.LiveEvent;
import app.shared.TaskSchedulers;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout's view model: the local cart's lines, the cart validated again for the order mode, the
 * payment methods and saved cards, the order's result, and the labels and analytics of the screen.
 */
public class CheckoutViewModel extends ViewModel {

    public final CheckoutRepository repository;

    /** The address or store edited for the order. */
    public final LiveEvent<SavedAddress> addressEvent = new LiveEvent<>();

    /** The local cart's lines, once read. */
    public final LiveEvent<List<CartTable>> readyEvent = new LiveEvent<>();

    /** The cart as the backend validated it for the order: its bill, items and hash. */
    public final LiveEvent<CartValidationResModel> amountEvent = new LiveEvent<>();

    /** A failed validation of the cart. */
    public final LiveEvent<Event<FailureResponse>> errorEvent = new LiveEvent<>();

    /** The payment methods and saved cards loaded, or why they were not. */
    public final LiveEvent<Result<PaymentOption>> paymentSuccessEvent = new LiveEvent<>();

    /** The result of the order request last sent. */
    public final MediatorLiveData<Result<OrderInfo>> orderResult = new MediatorLiveData<>();

    /** Where orderResult takes the last order request's answer from. */
    public LiveData<Result<OrderInfo>> orderSource;

    public String screenName;

    public CheckoutViewModel(CheckoutRepository repository) {
        this.repository = repository;
    }

    public void init(Activity activity, String screenName) {
        this.screenName = screenName;
    }

    /** Reports the screen as viewed. */
    public void setScreenName(String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        bundle.putString("screen_class", screenName);
        App.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    /** Reports a tap on "now", and whether it could be chosen. */
    public void trackDeliverNow(boolean available) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("available", available);
        App.firebaseAnalytics.logEvent("checkout_now", bundle);
    }

    /** Reads the local cart's lines in the background; they come through readyEvent. */
    public void fetchCart() {
        Single.fromCallable(() -> repository.appContainer.cartRepository.getCartItems())
                .subscribeOn(TaskSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(readyEvent::setValue, Throwable::printStackTrace);
    }

    /**
     * Has the backend validate the cart for the order mode with the coupon; the bill comes through
     * amountEvent, a failure through errorEvent.
     */
    public void submitCart(String serviceType, List<CartTable> cartItems, String couponCode, boolean isReorder, int reorderType) {
        repository.appContainer.cartRepository.validateCart(serviceType, cartItems, couponCode, isReorder, reorderType,
                new Callback<CartValidationResModel>() {
                    @Override
                    public void onResponse(Call<CartValidationResModel> call, Response<CartValidationResModel> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            amountEvent.setValue(response.body());
                        } else {
                            errorEvent.setValue(new Event<>(new FailureResponse(response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<CartValidationResModel> call, Throwable t) {
                        errorEvent.setValue(new Event<>(new FailureResponse(t.getMessage())));
                    }
                });
    }

    /** Loads the payment methods and saved cards for the order; they come through paymentSuccessEvent. */
    public void loadPaymentMethods() {
        repository.appContainer.apiClient.service.getPaymentMethods(repository.appContainer.configManager.getLanguageCode(),
                repository.appContainer.configManager.getCountryCode()).enqueue(new NetworkCallback<PaymentOption>() {
            @Override
            public void onResponse(Result<PaymentOption> result) {
                paymentSuccessEvent.setValue(result);
            }
        });
    }

    /** The payment method an advance order can't use, as the app's settings name it (none, 0, unless set). */
    public int getRestrictedMethodId() {
        return repository.appContainer.preferences.sharedPreferences.getInt("ADVANCE_RESTRICTED_METHOD_ID", 0);
    }

    public String getDeliveryLabel() {
        return AppResources.getInstance().getString(R.string.order_mode_delivery);
    }

    public String getPickupLabel() {
        return AppResources.getInstance().getString(R.string.order_mode_pickup);
    }
}
