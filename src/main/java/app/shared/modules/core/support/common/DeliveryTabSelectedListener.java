package app.shared.modules.core.support.common;

import com.google.android.material.tabs.TabLayout;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * The user picked an order-mode tab (or tapped the selected one): its screen opens. A selection
 * home made itself (tabAutoSelected) opens nothing.
 */
public class DeliveryTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;

    public DeliveryTabSelectedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (fragment.tabAutoSelected) {
            fragment.tabAutoSelected = false;
            return;
        }
        fragment.selectTab(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
