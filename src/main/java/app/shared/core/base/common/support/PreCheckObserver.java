package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The address checked before Google Pay: Google Pay's payment sheet is asked for, its answer
 * reaching onActivityResult (request 1); a refused address shows the failure dialog.
 */
public class PreCheckObserver implements Observer<Result<JsonObject>> {

    public final CheckOutFragment fragment;

    public PreCheckObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<JsonObject> result) {
        fragment.hideProgress();
        fragment.tvMakePayment.setClickable(true);
        if (result.isSuccessful()) {
            fragment.paymentsClient.loadPaymentData(fragment, 1);
        } else {
            fragment.handleOrderFailure(result.getFailureResponse(), false);
        }
    }
}
