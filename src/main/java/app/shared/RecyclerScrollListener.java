package app.shared;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;

/**
 * Keeps the configurable product screen's tabs on the option group at the top of the list while
 * the user scrolls. A scroll started by a tab tap leaves the tabs alone until it ends.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final ConfigurableProductDetailFragment fragment;

    public RecyclerScrollListener(ConfigurableProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A finished scroll, or the user taking over, ends the tab-driven scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.isTabSelectedByUser = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.isTabSelectedByUser) {
            fragment.selectTab(fragment.layoutManager.findFirstVisibleItemPosition());
        }
    }
}
