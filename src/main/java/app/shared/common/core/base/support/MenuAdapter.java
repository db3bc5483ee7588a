package app.shared.common.core.base.support;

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
import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

import java.util.HashMap;
import java.util.List;

import app.shared.PendingRequest;

/**
 * The menu list's rows, one per product of a category, with its cart quantity, favourite mark and
 * order modes. Row actions go to the Listener; the product highlightedProductId is marked.
 */
public class MenuAdapter extends RecyclerView.Adapter<SubCategoryMenuViewHolder> {
    public final Listener listener;
    public final MenuDataSource dataSource;
    public int highlightedProductId = -1;

    public MenuAdapter(Listener listener, MenuDataSource dataSource) {
        this.listener = listener;
        this.dataSource = dataSource;
    }

    /** The rows come with their cart state merged in, so the product map is not needed here. */
    public void setItems(List<PendingRequest> items, HashMap<String, ProductTableDbDto> productMap) {
        dataSource.setItems(items);
        notifyDataSetChanged();
    }

    /** Binds every row again, e.g. when the page comes back into view. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubCategoryMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category_menu, parent, false);
        return new SubCategoryMenuViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryMenuViewHolder holder, int position) {
        PendingRequest item = dataSource.items.get(position);
        holder.bind(item, item.category != null && item.category.getId() == highlightedProductId);
    }

    @Override
    public int getItemCount() {
        return dataSource.items.size();
    }

    /** What the list's rows ask their screen to do. */
    public interface Listener {
        void onProductShown(ProductDbDto product);

        void onProductDetailRequested(ProductDbDto item);

        void onProductChecked(ProductDbDto productDbDto, boolean isAddition);

        void onVariantSwitched(String productName, String carType, ProductDbDto product, ConfigurableProductOption subChildProduct);

        void onVariantSelected(String productName, String carType, ProductDbDto product, ConfigurableProductOption subChildProduct);

        void onProductSelected(ProductDbDto product);

        void onFavoriteToggled(PendingRequest item, boolean toFavorite);

        void onCustomizeClicked(ProductDbDto item);

        void onCountryChangeRequested(ProductDbDto productDbDto, int favId, List<AddressSubType> countries);

        void onQuantityChanged(View view, int position, QuantityChange change, ProductDbDto product, CustomizationTable customization, List<CartTable> items, Option selectedCarType, Option selectedVariant);

        void onOptionsClicked(int position, ProductDbDto product, CustomizationTable customization, List<CartTable> items, Option selectedCarType, Option selectedVariant);

        void onRetry();
    }
}
