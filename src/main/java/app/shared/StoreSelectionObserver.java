package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/** The app's country changed: the store pickup screen drops its choice and loads the new country's stores. */
public class StoreSelectionObserver implements Observer<CountrySpecificValidation> {
    public final DeliveryPickupFragment fragment;

    public StoreSelectionObserver(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CountrySpecificValidation country) {
        if (fragment.getView() != null) {
            fragment.resetStoreFields();
            fragment.viewModel.repository.refreshStores();
            fragment.viewModel.loadCities(fragment.getOrderType());
        }
    }
}
