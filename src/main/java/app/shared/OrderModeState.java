package app.shared;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.QuantityChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.shared.common.core.base.support.MenuUtils;
import app.shared.common.core.base.support.OrderModeRepository;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The view model of the product lists (menu pages, search): merges the local cart and favourite
 * state into their rows, writes the quantity and favourite changes the rows make, and logs the
 * lists' product events.
 */
public class OrderModeState extends ViewModel {

    public final OrderModeRepository repository;

    public OrderModeState(OrderModeRepository repository) {
        this.repository = repository;
    }

    /** The local products by the key of their product. */
    public HashMap<String, ProductTableDbDto> mapProducts(List<ProductTableDbDto> products) {
        HashMap<String, ProductTableDbDto> map = new HashMap<>();
        if (products != null) {
            for (ProductTableDbDto product : products) {
                if (product.getCarts() != null && !product.getCarts().isEmpty()) {
                    map.put(String.valueOf(product.getCarts().get(0).productId), product);
                }
            }
        }
        return map;
    }

    /**
     * Copies each row's cart lines, customization and favourite state from the local products;
     * rows of products not in the map get no cart lines and their favourite mark from the saved
     * favourite ids. The live data holds the merged rows.
     */
    public LiveData<Event<List<PendingRequest>>> mergeQuantities(List<PendingRequest> rows, HashMap<String, ProductTableDbDto> productMap) {
        List<Integer> favoriteIds = repository.container.menuCache.favoriteIds.getValue();
        for (PendingRequest row : rows) {
            ProductTableDbDto product = row.category == null ? null : productMap.get(MenuUtils.getProductKey(row.category));
            row.carts = product != null ? product.getCarts() : new ArrayList<>();
            row.customization = product != null ? product.getCustomization() : null;
            if (product != null) {
                row.productTable = product.getProductTable();
            } else if (row.category != null) {
                row.productTable = new ProductTable();
                row.productTable.isFavorite = favoriteIds != null && favoriteIds.contains(row.category.getId());
            }
        }
        LiveEvent<Event<List<PendingRequest>>> merged = new LiveEvent<>();
        merged.setValue(new Event<>(rows));
        return merged;
    }

    /** Sets the product's cart quantity to the stepper's new value. */
    public void updateQuantity(ProductDbDto product, QuantityChange change, CustomizationTable customization,
                               Option selectedCarType, Option selectedVariant, String categoryName) {
        Completable.fromAction(() -> repository.setQuantity(product, change.getQuantity()))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** Marks the product favourite, or removes the mark, and logs it for the list. */
    public void setFavorite(ProductDbDto product, boolean favorite, String listName) {
        Completable.fromAction(() -> repository.setFavorite(product, favorite))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
        Bundle bundle = productBundle(product, listName);
        App.firebaseAnalytics.logEvent(favorite ? "add_to_favourite" : "remove_from_favourite", bundle);
    }

    /** A row's favourite mark: the row shows it at once and the mark is saved. */
    public void toggleItem(PendingRequest row, boolean favorite) {
        if (row.productTable != null) {
            row.productTable.isFavorite = favorite;
        }
        setFavorite(row.category, favorite, null);
    }

    /** Logs a variant (size, crust) chosen on a row. */
    public void selectVariant(String productName, String variantType, ProductDbDto product, ConfigurableProductOption option, String pageType) {
        Bundle bundle = productBundle(product, null);
        bundle.putString("variant_type", variantType);
        if (option != null) {
            bundle.putString("variant", option.getTitle());
        }
        bundle.putString("page_type", pageType);
        App.firebaseAnalytics.logEvent("select_variant", bundle);
    }

    public void trackProductImpression(ProductDbDto product, String listName) {
        App.firebaseAnalytics.logEvent("view_item_list", productBundle(product, listName));
    }

    public void trackProductViewed(ProductDbDto product, String listName) {
        App.firebaseAnalytics.logEvent("view_item", productBundle(product, listName));
    }

    public void trackProductClicked(ProductDbDto product, String listName) {
        App.firebaseAnalytics.logEvent("select_item", productBundle(product, listName));
    }

    private static Bundle productBundle(ProductDbDto product, String listName) {
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putString("item_id", String.valueOf(product.getId()));
            bundle.putString("item_name", product.getName());
            bundle.putDouble("price", product.getSpecialOriginalPrice());
        }
        if (listName != null) {
            bundle.putString("item_list_name", listName);
        }
        return bundle;
    }
}
