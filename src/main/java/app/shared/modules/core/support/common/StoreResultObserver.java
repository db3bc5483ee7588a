package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import app.shared.StoreLocationViewModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

/** The newest store lookup's answer goes on to the view model's store search result. */
public class StoreResultObserver implements Observer<Result<Store>> {
    public final StoreLocationViewModel viewModel;

    public StoreResultObserver(StoreLocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<Store> value) {
        viewModel.storeSearchResult.setValue(value);
    }
}
