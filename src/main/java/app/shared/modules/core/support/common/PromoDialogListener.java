package app.shared.modules.core.support.common;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.ui.home.HomeFragment;

import app.shared.AppDialogs;

/**
 * The buttons of the failure shown when the promo closes (the order's target can't be served):
 * "menu" opens the menu, any other action the location picker; closing the sheet keeps home.
 */
public class PromoDialogListener implements AppDialogs.FailureActionListener {
    public final HomeFragment fragment;

    public PromoDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(Attributes attributes) {
        if (attributes != null && "menu".equalsIgnoreCase(attributes.getAction())) {
            fragment.homeHost.openMenu();
        } else {
            fragment.homeHost.openLocationPicker();
        }
    }

    @Override
    public void onCancel(Attributes attributes) {
    }
}
