/*
 * Dialog listener for the home screen. Declining resets location, order type and menu, marks the
 * store as pickup, then opens the store according to the deep link type. Confirming does nothing.
 */
package app.shared;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;
import com.pizzahutapp.R;

public class PickupAddressListener implements AppDialogs.DialogActionListener {
    public final Store store;
    public final HomeFragment.HomeFragmentCallbacks fragmentRef;

    public PickupAddressListener(HomeFragment.HomeFragmentCallbacks fragmentRef, Store store) {
        this.fragmentRef = fragmentRef;
        this.store = store;
    }

    @Override
    public void onPositive() {
        // Nothing to do.
    }

    @Override
    public void onNegative() {
        // These resets run before the store is reconfigured, whatever the deep link type.
        fragmentRef.homeFragment.resetLocationUi();
        fragmentRef.homeFragment.mainViewModel.resetOrderType();
        fragmentRef.homeFragment.homeHost.clearMenu();
        fragmentRef.homeFragment.mainViewModel.restoreSavedOrderMode(false);
        store.setAddressType("PICKUP");

        // Types are matched case-insensitively; a type matching none of the three branches leaves
        // the store marked as pickup and opens nothing.
        if (fragmentRef.homeFragment.deepLinkData.getType().equalsIgnoreCase("fromstore")) {
            store.setAddressSubType("STORE");
            HomeFragment.fetchStoreAndOpen(fragmentRef.homeFragment, fragmentRef.homeFragment.deepLinkData, store, false, fragmentRef.addressSelected);
            // An empty submenu id skips this; a non-empty one must parse as an integer, e.g. "12"
            // opens category 12.
            if (!StringUtils.isEmpty(fragmentRef.homeFragment.deepLinkData.getSubMenuId())) {
                try {
                    fragmentRef.homeFragment.homeHost.openCategory(Integer.parseInt(fragmentRef.homeFragment.deepLinkData.getSubMenuId()));
                } catch (NumberFormatException ignored) {
                    // A non-numeric submenu id opens no category.
                }
            }
        } else if (fragmentRef.homeFragment.deepLinkData.getType().equalsIgnoreCase("carhop")) {
            fragmentRef.homeFragment.showProgress();
            store.setAddressSubType("CARHOP");
            HomeFragment.openStoreDelayed(fragmentRef.homeFragment, fragmentRef.homeFragment.deepLinkData, store, fragmentRef.addressSelected);
        } else if (fragmentRef.homeFragment.deepLinkData.getType().equalsIgnoreCase("Dinein")) {
            // Dine-in replaces the pickup type set above only when the container enables it;
            // otherwise a message is shown and no store is opened.
            if (fragmentRef.homeFragment.mainViewModel.container.isDineInEnabled()) {
                store.setAddressType("DINEIN");
                fragmentRef.homeFragment.showProgress();
                store.setAddressSubType("DINEIN");
                HomeFragment.openStoreDelayed(fragmentRef.homeFragment, fragmentRef.homeFragment.deepLinkData, store, fragmentRef.addressSelected);
            } else {
                fragmentRef.homeFragment.showMessage(fragmentRef.homeFragment.getString(R.string.dine_in_not_available), "homePage", AppContainer.getInstance()
                        .preferences.getAppLanguage());
            }
        }
    }
}
