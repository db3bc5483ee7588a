package app.shared.common.core.base.support;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.List;

import app.shared.AppDialogs;

/**
 * The order mode picked in the switch-order-mode drawer of a product offered in other modes: the
 * host continues with the chosen mode.
 */
public class CountryChangeCallback implements AppDialogs.PickupModeListener {
    private final MenuListFragment fragment;

    public CountryChangeCallback(MenuListFragment fragment, ProductDbDto product, List<AddressSubType> orderModes) {
        this.fragment = fragment;
    }

    @Override
    public void onModeSelected(String deliveryMode) {
        fragment.host.openSubCategory(fragment.categoryName, "delivery".equalsIgnoreCase(deliveryMode), "CARHOP".equalsIgnoreCase(deliveryMode));
    }
}
