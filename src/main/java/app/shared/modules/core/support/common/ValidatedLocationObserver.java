package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.HomeFragment;

/** A target without an address text was checked again: served, the header delivers there; refused, home
 * asks for another location. */
public class ValidatedLocationObserver implements Observer<Result<LocationValidator>> {
    public final HomeFragment fragment;
    public final boolean fromLocation;

    public ValidatedLocationObserver(HomeFragment fragment, boolean fromLocation) {
        this.fragment = fragment;
        this.fromLocation = fromLocation;
    }

    @Override
    public void onChanged(Result<LocationValidator> value) {
        if (fragment.getView() == null) {
            return;
        }
        if (value.isSuccessful()) {
            fragment.tvDeliverTo.setText(fragment.getString(com.pizzahutapp.R.string.deliver_to).toUpperCase());
        } else {
            fragment.resetLocationUi();
        }
    }
}
