package app.shared.common.core.base.support;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

/**
 * Follows failed product loads: stops the list's shimmer and shows the failure in the page's
 * error bar, whose retry loads the page again. The failure event is shared by every page and
 * screen of the activity, so only a page waiting for its products takes it.
 */
public class ProductsObserver implements Observer<Event<FailureResponse>> {
    private final MenuListFragment fragment;

    public ProductsObserver(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || !fragment.isLoading || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        FailureResponse failure = event.getData();
        fragment.isLoading = false;
        fragment.hideShimmer();
        fragment.setShimmerVisible(false);
        fragment.llErrorContainer.setVisibility(View.VISIBLE);
        if (failure != null && failure.getMessage() != null) {
            fragment.tvSnackBarMsg.setText(failure.getMessage());
        }
    }
}
