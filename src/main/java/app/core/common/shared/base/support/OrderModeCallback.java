package app.core.common.shared.base.support;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.search.SearchItemFragment;

import java.util.List;

import app.shared.AppDialogs;

/**
 * The order mode picked in the switch-order-mode drawer of a search result offered in other modes:
 * the host continues with the chosen mode (delivery or carhop), as it does for the menu's rows.
 */
public final class OrderModeCallback implements AppDialogs.PickupModeListener {
    public final SearchItemFragment fragment;
    public final ProductDbDto product;

    public OrderModeCallback(SearchItemFragment fragment, ProductDbDto product, List<AddressSubType> orderModes) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onModeSelected(String deliveryMode) {
        fragment.host.onSearchSubmitted(product.categoryName, "delivery".equalsIgnoreCase(deliveryMode), "CARHOP".equalsIgnoreCase(deliveryMode));
    }
}
