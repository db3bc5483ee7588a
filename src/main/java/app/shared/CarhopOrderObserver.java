/*
 * Handles the result of starting a carhop order. On success, the fragment's view model turns the
 * store into an intent, which goes to openStoreDetail under the label CarhopStoreSelected. On
 * failure, the progress indicator is hidden and the failure message is shown.
 */
package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/** The carhop order started at the store: the screen carries it on to the menu; a refusal shows why. */
public class CarhopOrderObserver implements Observer<Event<Result<Store>>> {
    public final CarhopFragment fragment;

    public CarhopOrderObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<Store>> event) {
        // Events that were already handled are skipped, and so is any event that arrives while the
        // fragment has no view.
        if (event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        Result<Store> result = event.getData();
        if (result.isSuccessful()) {
            fragment.openStoreDetail(fragment.viewModel.storeIntent(result.getData()), "CarhopStoreSelected");
        } else {
            fragment.hideProgress();
            fragment.showMessage(result.getFailureResponse().getMessage());
        }
    }
}
