/*
 * Binds the search screen's list to the rows held by the MenuDataSource. setItems replaces those
 * rows and redraws everything, and each bind hands one row to an ItemViewHolder that was built
 * with the Listener. The first bind of each product id also fires onProductImpression. The adapter
 * keeps no rows of its own, so the data source's items are the only source for both getItemCount
 * and onBindViewHolder.
 */
package app.core.common.shared.base.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.QuantityChange;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.shared.PendingRequest;
import app.shared.common.core.base.support.MenuDataSource;

/**
 * The search results, one row per product with its cart quantity and favourite mark. Row actions
 * go to the Listener; each product is reported as shown the first time its row is bound.
 */
public class SearchAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final Listener listener;
    public final MenuDataSource dataSource;
    /**
     * Product ids already reported as impressions. The set is never cleared, so a product bound
     * again after scrolling back or after a new search is not reported a second time while this
     * adapter lives.
     */
    private final Set<Integer> shownIds = new HashSet<>();

    public SearchAdapter(Listener listener, MenuDataSource dataSource) {
        this.listener = listener;
        this.dataSource = dataSource;
    }

    /** The rows come with their cart state merged in, so the product map is not needed here. */
    public void setItems(List<PendingRequest> items, HashMap<String, ProductTableDbDto> productMap) {
        dataSource.setItems(items);
        // The whole list is redrawn because the new rows may differ at any position; no per-item
        // change is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same sub-category menu layout, so viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category_menu, parent, false);
        return new ItemViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PendingRequest item = dataSource.items.get(position);
        holder.bind(item);
        // Set.add returns false for an id already present, so only the first bind of a product
        // reports it, and rows without a product are never reported. For example, binding ids 7,
        // 9, 7 reports 7 and 9 once each.
        if (item.category != null && shownIds.add(item.category.getId())) {
            listener.onProductImpression(item.category);
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.items.size();
    }

    /** What the search rows ask their screen to do. */
    public interface Listener {
        void onQuantityChanged(View addToCartView, int position, QuantityChange quantityChange, ProductDbDto product, CustomizationTable customOption, List<CartTable> customizationOptions, Option customizationOption1, Option option);

        void onVariantSwitched(@NonNull String pin, @NonNull String version, ProductDbDto product, ConfigurableProductOption customization);

        void onVariantSelected(@NonNull String pin, @NonNull String version, ProductDbDto product, ConfigurableProductOption customization);

        void onFavoriteChanged(ProductDbDto product, boolean isFav);

        void onCustomizeClicked(int position, ProductDbDto product, CustomizationTable customizationOption, List<CartTable> customizationOptions, Option customizationOption1, Option option);

        void onItemToggled(PendingRequest pendingRequest, boolean favorite);

        void onProductImpression(ProductDbDto product);

        void onEditProduct(ProductDbDto product);

        void onProductClicked(ProductDbDto product);

        void onProductViewed(ProductDbDto product);

        void onOrderModeRequired(ProductDbDto product, int quantity, List<AddressSubType> order);
    }
}
