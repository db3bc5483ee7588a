package app.shared.core.lib.common.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.productdetail.simple.SimpleProductDetailFragment;

/**
 * Shows a failed load of the bundle product in the screen's error panel, with retry. The view
 * model is the activity's, shared with the menu, whose observers may take a failure first; so a
 * failure counts for this screen while its product has not loaded, unless it was already there
 * when the screen began observing.
 */
public final class ProductUpdateObserver implements Observer<Event<FailureResponse>> {

    public final SimpleProductDetailFragment fragment;

    /** The failure current before this screen, which is not this screen's. */
    public final Event<FailureResponse> earlier;

    public ProductUpdateObserver(SimpleProductDetailFragment fragment) {
        this.fragment = fragment;
        this.earlier = fragment.productViewModel.failureEvent.getValue();
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || event == earlier || fragment.productOptions != null) {
            return;
        }
        fragment.hideProgress();
        fragment.showErrorMessage(event.getData().getMessage(), true);
    }
}
