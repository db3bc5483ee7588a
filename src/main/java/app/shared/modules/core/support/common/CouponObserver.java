package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.ui.home.HomeFragment;

/** A deep link's coupon: it applies to the cart (or checkout) showing. */
public class CouponObserver implements Observer<DeepLinkPickupData> {
    public final HomeFragment fragment;

    public CouponObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DeepLinkPickupData value) {
        if (value != null && fragment.getView() != null) {
            fragment.refreshCartFragment(value);
        }
    }
}
