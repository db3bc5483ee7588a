/*
 * Reacts to a failure event by showing its message on the product detail fragment, then a network
 * error state. Null events and events already marked handled are ignored.
 */
package app.shared;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryConfigurablePDPFragment;

public final class FailureObserver implements ChangeObserver {
    public final SubCategoryConfigurablePDPFragment fragment;
    public FailureObserver(SubCategoryConfigurablePDPFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {

        Event event = (Event) value;
        if(!(event==null||event.isAlreadyHandled())){
            FailureResponse failureResponse = ((FailureResponse)event.getData());

            // The message appears only when it is non-empty, but the network error is shown for
            // every unhandled event.
            if (failureResponse != null &&!StringUtils.isEmpty(failureResponse.getMessage())) {
                fragment.showMessage(failureResponse.getMessage(), "DetailPage", AppPreferences.getInstance().getAppLanguage());
            }

            fragment.showNetworkError("", false);
        }

    }
}
