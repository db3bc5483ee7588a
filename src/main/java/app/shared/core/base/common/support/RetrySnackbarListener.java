package app.shared.core.base.common.support;

import android.view.View;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/** Retry on checkout's snackbar: it closes, and the cart and payment methods load again. */
public class RetrySnackbarListener implements View.OnClickListener {

    public final CheckOutFragment fragment;

    public RetrySnackbarListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.snackbar.dismiss();
        fragment.reloadCheckout();
        fragment.showProgress();
        fragment.checkoutViewModel.loadPaymentMethods();
    }
}
