package app.shared;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import io.reactivex.Single;

import app.shared.core.lib.common.util.CartEntry;

/** Puts a configured product into the local cart. */
public class CustomizationViewModel extends ViewModel {

    public static final String TAG = "CustomizationViewModel";

    public final CartRepository repository;

    public CustomizationViewModel(CartRepository repository) {
        this.repository = repository;
    }

    /**
     * Stores the product, its chosen variant and groups, and its cart line off the main thread:
     * a new line (or one more of the same) when adding, the given line changed in edit mode. The
     * write is not tied to this view model, so closing the screen does not cut it short.
     */
    public void updateCartProduct(CartTable cartTable, boolean isEditMode, ProductDbDto product, DealOptionResolver options) {
        CartEntry entry = new CartEntry();
        entry.populate(product, options);
        Single.fromCallable(() -> {
            repository.saveProduct(product);
            repository.saveCustomization(product, entry, isEditMode);
            if (!isEditMode) {
                repository.addCartItem(product, entry);
            } else if (cartTable != null) {
                repository.updateCartItem(cartTable, product, entry);
            }
            return entry.primaryId;
        }).subscribeOn(TaskSchedulers.io).subscribe(
                primaryId -> Log.d(TAG, "cart updated with " + primaryId),
                error -> Log.e(TAG, "updating the cart failed", error));
    }
}
