package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import app.shared.HomeWidgetsResult;
import com.sydevan.me.ui.home.HomeFragment;

/** The home page last loaded: its promo banner shows over the home screen. */
public class HomeConfigObserver implements Observer<HomeWidgetsResult> {
    public final HomeFragment fragment;

    public HomeConfigObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(HomeWidgetsResult value) {
        if (value != null && fragment.getView() != null) {
            fragment.showPromo(value.promo);
        }
    }
}
