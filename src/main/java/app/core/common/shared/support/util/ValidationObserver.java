package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

/**
 * Hands the cart screen each validation of the cart once. A validation asked for by a coupon reset
 * (isRetryPending) shows no dialogs; a refresh queued meanwhile validates the cart's current lines
 * again.
 */
public final class ValidationObserver implements Observer<Event<CartValidationResModel>> {

    public final CartFragment fragment;

    public ValidationObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<CartValidationResModel> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        boolean queued = fragment.pendingRefreshes.size() > 1;
        fragment.pendingRefreshes.clear();
        fragment.onCartValidated(fragment.isRetryPending, event.getData());
        fragment.isRetryPending = false;
        fragment.isFirstLoad = false;
        if (queued) {
            fragment.requestCartRefresh();
        }
    }
}
