package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

/** The device location could not be used: home asks for a location and says why. */
public class LocationErrorObserver implements Observer<Event<String>> {
    public final HomeFragment fragment;

    public LocationErrorObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<String> value) {
        if (value != null && !value.isAlreadyHandled() && fragment.getView() != null) {
            fragment.resetLocationUi();
            fragment.showMessage(value.getData());
        }
    }
}
