package app.shared;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.google.gson.Gson;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.SavedAddress;

import java.util.List;

/**
 * The activity-wide view model of the menu screens: the cart summary their cart bar shows (item
 * count, total, savings, image of the last product added) and the menu's analytics events.
 */
public class CarhopStoreViewModel extends ViewModel {

    public final ViewModelRepositoryImpl repository;

    /** The screen the next screen-view event is logged for. */
    public String screenName;

    public final LiveEvent<Event<String>> productImage = new LiveEvent<>();
    public final LiveEvent<Event<Float>> totalPrice = new LiveEvent<>();
    public final LiveEvent<Event<Float>> savedAmount = new LiveEvent<>();
    public final LiveEvent<Event<Integer>> itemCount = new LiveEvent<>();

    /** The image of the product last added to the cart from a list. */
    public final LiveEvent<Event<String>> addToCartEvent = new LiveEvent<>();

    /** The address or store the order goes to, when it changes. */
    public final LiveEvent<SavedAddress> storeLiveData = new LiveEvent<>();

    /** Edit asked for on checkout's address card. */
    public final LiveEvent<Event<Boolean>> addressChangedEvent = new LiveEvent<>();

    /** What checkout shows of the cart validated last: its amounts and VAT. */
    public CheckoutViewsModel checkoutViews;

    /** Set while the cart changed after checkout validated it. */
    public boolean cartChanged;

    public CarhopStoreViewModel(ViewModelRepositoryImpl repository) {
        this.repository = repository;
    }

    /** The address or store the user chose, or null. */
    public SavedAddress getSelectedAddress() {
        return repository.repository.preferences.getSavedAddress();
    }

    /** The address or store of the order being placed again (REORDER_ADDRESS), or null. */
    public SavedAddress getReorderAddress() {
        return new Gson().fromJson(repository.repository.preferences.sharedPreferences.getString("REORDER_ADDRESS", null), SavedAddress.class);
    }

    /** Asks for the order's address to be edited (true) on checkout. */
    public void editAddress(boolean edit) {
        addressChangedEvent.setValue(new Event<>(edit));
    }

    /** The order mode chosen without an address (CURRENT_MODE): DELIVERY unless set. */
    public String getServiceType() {
        return repository.repository.preferences.sharedPreferences.getString("CURRENT_MODE", "DELIVERY");
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void logScreenView(Activity activity, String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenClass);
        App.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    /**
     * Recomputes the cart summary from the local products' cart lines: the quantities, the selling
     * total, the amount saved against the original prices and the image of the newest line.
     */
    public void updateCartSummary(List<ProductTableDbDto> products) {
        int count = 0;
        float total = 0;
        float saved = 0;
        CartTable newest = null;
        if (products != null) {
            for (ProductTableDbDto product : products) {
                if (product.getCarts() == null) {
                    continue;
                }
                for (CartTable cart : product.getCarts()) {
                    count += cart.quantity;
                    total += cart.sellingPrice * cart.quantity;
                    if (cart.orignalPrice > cart.sellingPrice) {
                        saved += (cart.orignalPrice - cart.sellingPrice) * cart.quantity;
                    }
                    if (newest == null || cart.cartId > newest.cartId) {
                        newest = cart;
                    }
                }
            }
        }
        itemCount.setValue(new Event<>(count));
        totalPrice.setValue(new Event<>(total));
        savedAmount.setValue(new Event<>(saved));
        productImage.setValue(new Event<>(newest != null && newest.product != null ? newest.product.getImage() : null));
    }

    /** Logs opening the cart, with the count and total as the cart bar shows them. */
    public void trackViewCart(String itemCount, String totalPrice) {
        Bundle bundle = new Bundle();
        bundle.putString("item_count", itemCount);
        bundle.putString("value", totalPrice);
        App.firebaseAnalytics.logEvent("view_cart", bundle);
    }

    /** Logs a cart action ("add_to_cart", "customize") on a product of a list. */
    public void trackCartEvent(ProductDbDto product, CustomizationTable customization, String action, int categoryId, String categoryName, boolean isCustomize) {
        if (product == null) {
            return;
        }
        Bundle bundle = productBundle(product);
        bundle.putInt("item_list_id", categoryId > 0 ? categoryId : product.getCatId());
        if (!StringUtils.isEmpty(categoryName)) {
            bundle.putString("item_list_name", categoryName);
        }
        bundle.putBoolean("customized", isCustomize || customization != null);
        App.firebaseAnalytics.logEvent(action, bundle);
    }

    /** Logs a quantity change made with a list row's stepper. */
    public void trackQuantityChange(ProductDbDto product, CustomizationTable customization, int quantity, String pageType) {
        if (product == null) {
            return;
        }
        Bundle bundle = productBundle(product);
        bundle.putInt("quantity", quantity);
        bundle.putBoolean("customized", customization != null);
        bundle.putString("page_type", pageType);
        App.firebaseAnalytics.logEvent("update_quantity", bundle);
    }

    /** Logs a product marked as favourite. */
    public void trackItemSelected(PendingRequest item) {
        if (item == null || item.category == null) {
            return;
        }
        App.firebaseAnalytics.logEvent("add_to_wishlist", productBundle(item.category));
    }

    private static Bundle productBundle(ProductDbDto product) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(product.getId()));
        bundle.putString("item_name", product.getName());
        bundle.putDouble("price", product.getSpecialPrice() > 0 ? product.getSpecialPrice() : product.getOriginalPrice());
        return bundle;
    }

    /** Failures of the store requests made for the home screen. */
    public final LiveEvent<Event<com.sydevan.me.data.model.FailureResponse>> errorData = new LiveEvent<>();
}
