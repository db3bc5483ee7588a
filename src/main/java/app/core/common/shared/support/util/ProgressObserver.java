/*
 * Maps loading states to the cart fragment's loader, showing it only during the first load and
 * hiding it for any other state.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

import app.shared.LoadingState;

/** Shows the loader while the cart is being validated. */
public final class ProgressObserver implements Observer<LoadingState> {

    public final CartFragment fragment;

    public ProgressObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState state) {
        if (state != null && Boolean.TRUE.equals(state.getProgress())) {
            // ValidationObserver clears isFirstLoad, so later validations run without showing the
            // loader.
            if (fragment.isFirstLoad) {
                fragment.showProgress();
            }
        } else {
            fragment.hideProgress();
        }
    }
}
