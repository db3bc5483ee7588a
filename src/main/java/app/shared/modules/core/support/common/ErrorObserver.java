package app.shared.modules.core.support.common;

import android.view.View;
import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.HomeFragment;

/** The home page could not be loaded: the shimmer stops and the failure's message shows; Retry loads it again. */
public class ErrorObserver implements Observer<Event<FailureResponse>> {
    public final HomeFragment fragment;

    public ErrorObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> value) {
        if (value != null && !value.isAlreadyHandled() && fragment.getView() != null) {
            fragment.failureResponse = value.getData();
            fragment.shimmerFrameLayout.stopShimmer();
            fragment.shimmerFrameLayout.setVisibility(View.GONE);
            fragment.setNoInternetVisibility(View.VISIBLE);
            fragment.showMessage(fragment.failureResponse.getMessage());
        }
    }
}
