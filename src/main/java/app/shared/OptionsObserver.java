/*
 * Reacts to failure events on the configurable product screen: each new one hides the fragment's
 * progress and passes the failure's message to its error display.
 */
package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;

/** Shows a failed load of the configurable product in the screen's error panel, with retry. */
public final class OptionsObserver implements Observer<Event<FailureResponse>> {

    public final ConfigurableProductDetailFragment fragment;

    public OptionsObserver(ConfigurableProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // A null or already handled event is skipped, so the same failure is not shown twice.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.hideProgress();
        fragment.showErrorMessage(event.getData().getMessage(), true);
    }
}
