package app.shared.modules.core.support.common;

import com.sydevan.me.ui.home.HomeFragment;

/** The reorder's location confirmation: explore the menu at the location shown, or change the location. */
public class LocationConfirmationListener {
    public final HomeFragment fragment;

    public LocationConfirmationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onExploreMenu() {
        fragment.homeHost.openMenu();
    }

    public void onChangeLocation() {
        fragment.homeHost.openLocationPicker();
    }
}
