package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.geocoder.Location;
import com.sydevan.me.ui.home.HomeFragment;

/** Only a map point outside the country could be kept: home asks for a location again. */
public class ConfirmedLocationObserver implements Observer<Location> {
    public final HomeFragment fragment;

    public ConfirmedLocationObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Location value) {
        if (value != null && fragment.getView() != null) {
            fragment.resetLocationUi();
        }
    }
}
