package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.HomeFragment;

import app.shared.ConfigHolder;

/** The country's configuration arrived: the home screen builds its order-mode tabs and the QR button from it. */
public class ConfigObserver implements Observer<ConfigHolder> {
    public final HomeFragment fragment;

    public ConfigObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ConfigHolder config) {
        if (config != null && fragment.getView() != null) {
            fragment.setupDeliveryTabs();
            fragment.selectTabForAddress();
            fragment.updateScanQrVisibility();
        }
    }
}
