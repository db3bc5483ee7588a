/*
 * Finishes registering a deep link's store. On failure it shows the message. On success it saves
 * the store as the order's target in the preferences, points the main view model at the store's
 * menu and order mode, and carries over the link's coupon. It then opens the next screen. The
 * preferences are written before restoreSavedOrderMode is called and before any screen is opened.
 */
package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import app.shared.AppPreferences;
import app.shared.StringUtils;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

/** A deep link's store was registered as the user's: it becomes the order's target (its mode, menu and
 * coupon), and the menu opens for it; carhop and dine-in open their screen for the details they need. */
public class StoreRegisterObserver implements Observer<Result<Address>> {
    public final HomeFragment fragment;
    public final Store store;
    public final DeepLinkPickupData deepLinkData;
    public final boolean needsDetails;
    public final boolean autoOpenDetail;

    public StoreRegisterObserver(HomeFragment fragment, Store store, DeepLinkPickupData deepLinkData, boolean needsDetails, boolean autoOpenDetail) {
        this.fragment = fragment;
        this.store = store;
        this.deepLinkData = deepLinkData;
        this.needsDetails = needsDetails;
        this.autoOpenDetail = autoOpenDetail;
    }

    @Override
    public void onChanged(Result<Address> value) {
        // The progress hides on both outcomes, so it runs before the early return on failure.
        fragment.hideProgress();
        if (!value.isSuccessful()) {
            fragment.showMessage(value.getFailureResponse().getMessage());
            return;
        }
        String mode = store.getAddressSubType();
        AppPreferences preferences = AppPreferences.getInstance();
        // The saved address kind comes from the mode: DINEIN gives 4, DRIVETHRU gives 5, and any
        // other mode, null included, gives 1.
        preferences.saveSavedAddress(new SavedAddress("DINEIN".equals(mode) ? 4 : "DRIVETHRU".equals(mode) ? 5 : 1, value.getData(), store));
        preferences.setCurrentMode(mode);
        preferences.sharedPreferences.edit().putInt("STORE_ID", store.getStoreId()).apply();
        fragment.mainViewModel.container.saveMenu(store.getMenuId(), store.getMenuTempId());
        fragment.mainViewModel.restoreSavedOrderMode(false);
        // The coupon is applied only when the link carries a non-empty one. It is kept in the
        // preferences, and the whole link data is posted to couponData.
        if (!StringUtils.isEmpty(deepLinkData.getAutoApplyCoupon())) {
            preferences.setAutoApplyCoupon(deepLinkData.getAutoApplyCoupon());
            fragment.mainViewModel.couponData.setValue(deepLinkData);
        }
        // When details are needed, CARHOP opens the carhop screen and any other mode opens
        // dine-in. Otherwise the menu opens only if the link names no sub-menu.
        if (needsDetails) {
            if ("CARHOP".equals(mode)) {
                fragment.homeHost.openCarhop(false);
            } else {
                fragment.homeHost.openDineIn(false);
            }
        } else if (StringUtils.isEmpty(deepLinkData.getSubMenuId())) {
            fragment.homeHost.openMenu();
        }
    }
}
