/*
 * Single shared observer of list changes; its onChanged reads the fragment's default mode constant
 * into a local and returns.
 */
package app.shared;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import java.util.List;

public final class DeliveryPickupObserver implements ChangeObserver<List<?>> {
    public static final DeliveryPickupObserver INSTANCE = new DeliveryPickupObserver();

    @Override
    public final void onChanged(List<?> it) {
        int requestCode = DeliveryPickupFragment.DEFAULT_MODE;
    }
}
