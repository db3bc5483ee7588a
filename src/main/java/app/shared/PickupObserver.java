package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/** The app's country changed: the carhop screen drops its choice and loads the new country's stores. */
public class PickupObserver implements Observer<CountrySpecificValidation> {
    public final CarhopFragment fragment;

    public PickupObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CountrySpecificValidation country) {
        if (fragment.getView() != null) {
            fragment.resetSelection();
            fragment.viewModel.repository.refreshStores();
            fragment.viewModel.loadCities(fragment.getOrderType());
        }
    }
}
