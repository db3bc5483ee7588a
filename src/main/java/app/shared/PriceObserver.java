package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

import java.nio.charset.StandardCharsets;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Takes a deal with sizes as it loads: it becomes the screen's size product, and its size and
 * choices come back from the cart line the screen edits, or else from the deal's stored
 * customization unless the screen customizes it again; without either the size chooser opens.
 */
public final class PriceObserver implements Observer<Event<ProductDbDto>> {

    public final DealProductDetailFragment fragment;
    public final int categoryId;

    public PriceObserver(DealProductDetailFragment fragment, int categoryId) {
        this.fragment = fragment;
        this.categoryId = categoryId;
    }

    @Override
    public void onChanged(Event<ProductDbDto> event) {
        if (event == null || event.isAlreadyHandled() || !hasSizes(event.peekContent())) {
            return;
        }
        ProductDbDto product = event.getData();
        fragment.hideProgress();
        fragment.product = product;
        if (fragment.cartTable != null) {
            CustomizationTable line = new CustomizationTable();
            line.customizationUiDtoV1 = fragment.cartTable.getCustomization();
            String lineData = fragment.cartTable.getCustomizationData();
            line.customizationUiDto = lineData == null ? null : lineData.getBytes(StandardCharsets.UTF_8);
            line.sellingPrice = fragment.cartTable.getSellingPrice();
            restore(line);
        } else if (fragment.isCustomizeAgain) {
            fragment.restoreCustomization(null, null);
        } else {
            CustomizationDao dao = AppContainer.getInstance().database.customizationDao();
            Maybe.fromCallable(() -> dao.getCustomizationByPrimaryId(product.getId()))
                    .subscribeOn(TaskSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::restore, Throwable::printStackTrace, () -> restore(null));
        }
    }

    /** Restores the stored customization, or opens the size chooser without one. */
    public void restore(CustomizationTable stored) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.customizationTable = stored;
        fragment.customizationString = stored == null ? null : stored.getCustomization();
        fragment.restoreCustomization(fragment.customizationString, stored == null ? null : stored.getCustomizationData());
    }

    /** A deal with sizes has them as its first configurable option; its sizes' steps load apart. */
    public static boolean hasSizes(ProductDbDto product) {
        return product != null && product.getConfigurableProductOptions() != null && product.getConfigurableProductOptions().size() > 0;
    }
}
