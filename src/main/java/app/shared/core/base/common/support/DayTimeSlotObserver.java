/*
 * Opens the slot sheet for an advance order when the days and times loaded, with a listener bound
 * to checkout, or shows a generic error.
 */
package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.DayTimeSlot;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import app.shared.AppDialogs;
import app.shared.CheckoutTimeSlotListener;

/** The days and times loaded: the sheet to pick the advance order's slot opens; a failure shows the snackbar. */
public class DayTimeSlotObserver implements Observer<Result<DayTimeSlot>> {

    public final CheckOutFragment fragment;

    public DayTimeSlotObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<DayTimeSlot> result) {
        // Hidden before the branch, so the loader goes away on either outcome.
        fragment.hideProgress();
        // A success with no data, no day list or an empty one also counts as a failure: a
        // successful answer with zero dates shows the snackbar, not an empty sheet.
        if (result.isSuccessful() && result.getData() != null && result.getData().getDates() != null && !result.getData().getDates().isEmpty()) {
            // The slot picked in the sheet goes back to checkout through CheckoutTimeSlotListener.
            AppDialogs.showTimeSlotSheet(fragment.getActivity(), result.getData(), new CheckoutTimeSlotListener(fragment));
        } else {
            fragment.showSnackbar(fragment.getString(R.string.txt_something_went_wrong));
        }
    }
}
