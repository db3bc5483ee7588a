/*
 * Reacts to an address result by hiding the saved-address screen's progress indicator, then
 * forwarding the result's data, cast to String, to the fragment's view model.
 */
package app.shared;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

public final class MyAddressesChangedObserver implements ChangeObserver {
    public final SavedAddressFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        fragment.hideProgress();
        fragment.viewModel.onAddressResult((String) result.getData());
    }

    public MyAddressesChangedObserver(SavedAddressFragment fragment) {
        this.fragment = fragment;
    }
}
