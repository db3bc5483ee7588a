package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

/** The order's store (pickup, carhop, dine-in, drive-thru): the header shows it and its tab is selected. */
public class StoreObserver implements Observer<Store> {
    public final HomeFragment fragment;

    public StoreObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Store value) {
        if (value != null && fragment.getView() != null) {
            fragment.updateStoreUi(value, false);
        }
    }
}
