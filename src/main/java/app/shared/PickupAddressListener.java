package app.shared;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;
import com.pizzahutapp.R;

/**
 * Handles the answer to a pickup prompt coming from a deep link.
 */
public class PickupAddressListener implements AppDialogs.DialogActionListener {
    public final Store store;
    public final HomeFragment.HomeFragmentCallbacks fragmentRef;

    public PickupAddressListener(HomeFragment.HomeFragmentCallbacks fragmentRef, Store store) {
        this.fragmentRef = fragmentRef;
        this.store = store;
    }

    /**
     * The positive choice leaves all state unchanged.
     */
    @Override
    public void onPositive() {
        // Nothing to do.
    }

    @Override
    public void onNegative() {
        // Order, menu and address state are reset before the store is configured for the new order
        // type.
        fragmentRef.homeFragment.resetAddressState();
        fragmentRef.homeFragment.mainViewModel.resetOrderType();
        fragmentRef.homeFragment.host2.resetMenu();
        fragmentRef.homeFragment.mainViewModel.refreshAddress();
        // Default type; the dine-in branch below replaces it.
        store.setAddressType("PICKUP");

        // Link types are matched ignoring case; an unmatched type does nothing beyond the resets
        // above.
        if (fragmentRef.homeFragment.deepLinkData.getType().equalsIgnoreCase("fromstore")) {
            store.setAddressSubType("STORE");
            HomeFragment.fetchStoreAndOpen(fragmentRef.homeFragment, fragmentRef.homeFragment.deepLinkData, store, false, fragmentRef.addressSelected);
            // The submenu id must be numeric, or parseInt throws NumberFormatException.
            if (!AppUtils.isEmpty(fragmentRef.homeFragment.deepLinkData.getSubMenuId())) {
                fragmentRef.homeFragment.host2.openSubMenu(Integer.parseInt(fragmentRef.homeFragment.deepLinkData.getSubMenuId()));
            }
        } else if (fragmentRef.homeFragment.deepLinkData.getType().equalsIgnoreCase("carhop")) {
            fragmentRef.homeFragment.showLoader();
            store.setAddressSubType("CARHOP");
            HomeFragment.openStoreDelayed(fragmentRef.homeFragment, fragmentRef.homeFragment.deepLinkData, store, fragmentRef.addressSelected);
        } else if (fragmentRef.homeFragment.deepLinkData.getType().equalsIgnoreCase("Dinein")) {
            // With dine-in disabled only a message is shown, the store is not opened, and the type
            // stays PICKUP.
            if (fragmentRef.homeFragment.mainViewModel.dataManager.isDineInEnabled()) {
                store.setAddressType("DINEIN");
                fragmentRef.homeFragment.showLoader();
                store.setAddressSubType("DINEIN");
                HomeFragment.openStoreDelayed(fragmentRef.homeFragment, fragmentRef.homeFragment.deepLinkData, store, fragmentRef.addressSelected);
            } else {
                fragmentRef.homeFragment.showMessageDialog(fragmentRef.homeFragment.getString(R.string.dine_in_not_available), "homePage", AppContainer.getInstance()
                        .preferences.getAppLanguage());
            }
        }
    }
}
