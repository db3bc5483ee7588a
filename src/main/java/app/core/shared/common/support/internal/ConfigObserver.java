/*
 * Redraws the menu cart bar's total and savings when the configuration changes, using the values
 * the menu view model already holds.
 */
package app.core.shared.common.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import app.shared.ConfigHolder;

/**
 * Follows the app's configuration: the cart bar's amounts are shown again in the configured
 * currency.
 */
public class ConfigObserver implements Observer<ConfigHolder> {
    private final MenuFragment fragment;

    public ConfigObserver(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ConfigHolder config) {
        // The config itself is not read, since its change only signals a redraw; each amount is
        // redrawn only when a value is held, and a null one is skipped.
        if (fragment.menuViewModel.totalPrice.getValue() != null) {
            fragment.updateTotalPrice(fragment.menuViewModel.totalPrice.getValue().peekContent());
        }
        if (fragment.menuViewModel.savedAmount.getValue() != null) {
            fragment.updateSavedAmount(fragment.menuViewModel.savedAmount.getValue().peekContent());
        }
    }
}
