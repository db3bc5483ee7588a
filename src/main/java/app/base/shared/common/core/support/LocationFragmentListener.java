package app.base.shared.common.core.support;

import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The address sheet's link to the delivery screen it opened from: the sheet's details are saved
 * as the screen's delivery address.
 */
public class LocationFragmentListener implements LocationAddressBottomSheet.LocationAddressListener {
    public final LocationFragment fragment;

    public LocationFragmentListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Saves the address with the building, the flat (sent as its street), the tag (as its area) and
     * the block (as its landmark).
     */
    public void saveDeliveryAddresss(String buildingName, String flatNo, String addressType, String blockNo) {
        fragment.saveDeliveryAddress(buildingName, flatNo, addressType, blockNo);
    }
}
