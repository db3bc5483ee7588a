package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.HomeFragment;

/** After a promo was closed: only a promo other than the one closed (from a later home page) shows again. */
public class PromoObserver implements Observer<Medium> {
    public final HomeFragment fragment;

    public PromoObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Medium value) {
        if (value != null && value != fragment.promoMedium && fragment.getView() != null) {
            fragment.showPromo(value);
        }
    }
}
