package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

/** A failed validation of the cart: the loader goes, the footer offers a retry and the error bar shows. */
public final class ErrorObserver implements Observer<Event<FailureResponse>> {

    public final CartFragment fragment;

    public ErrorObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.pendingRefreshes.clear();
        fragment.hideProgress();
        CartFragment.showRetryState(fragment);
        fragment.showErrorMessage(fragment.getString(R.string.txt_something_went_wrong), true);
    }
}
