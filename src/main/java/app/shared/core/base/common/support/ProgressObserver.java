package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import app.shared.LoadingState;

/**
 * Shows the loader while the cart is being validated; a reload that came meanwhile (isCartChanged)
 * runs once it ends.
 */
public class ProgressObserver implements Observer<LoadingState> {

    public final CheckOutFragment fragment;

    public ProgressObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState state) {
        if (state != null && Boolean.TRUE.equals(state.getProgress())) {
            fragment.showProgress();
            return;
        }
        fragment.hideProgress();
        if (fragment.isCartChanged) {
            fragment.isCartChanged = false;
            fragment.loadCart();
        }
    }
}
