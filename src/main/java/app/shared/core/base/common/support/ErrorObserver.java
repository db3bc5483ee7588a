package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/** The cart could not be validated for the order: the queued reloads end and the snackbar offers a retry. */
public class ErrorObserver implements Observer<Event<FailureResponse>> {

    public final CheckOutFragment fragment;

    public ErrorObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        fragment.pendingRequests.clear();
        fragment.hideProgress();
        fragment.showSnackbar(fragment.getString(R.string.txt_something_went_wrong));
    }
}
