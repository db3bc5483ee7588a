package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.HomeFragment;

/** The order's target changed: the tab of its order mode is selected. */
public class StoresObserver implements Observer<SavedAddress> {
    public final HomeFragment fragment;

    public StoresObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SavedAddress value) {
        if (fragment.getView() != null) {
            fragment.selectTabForAddress();
        }
    }
}
