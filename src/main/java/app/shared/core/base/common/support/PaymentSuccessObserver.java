package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The payment methods and saved cards loaded: checkout keeps them (the sheet's options, the methods
 * offered, the cards a payment may use) and shows its pay area again; a failure shows the snackbar.
 */
public class PaymentSuccessObserver implements Observer<Result<PaymentOption>> {

    public final CheckOutFragment fragment;

    public PaymentSuccessObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<PaymentOption> result) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.hideProgress();
        if (!result.isSuccessful() || result.getData() == null) {
            fragment.tvMakePayment.setClickable(true);
            fragment.showSnackbar(fragment.getString(R.string.txt_something_went_wrong));
            return;
        }
        fragment.paymentOption = result.getData();
        fragment.selectedPaymentOption = result.getData();
        fragment.availableMethods = result.getData().getAvailableMethods();
        fragment.updatePaymentSection();
    }
}
