package app.shared;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.productdetail.deal.DealConfigurableProductDetailFragment;

/**
 * Keeps a configurable deal item's tabs on the option group at the top of its list while the
 * user scrolls. A scroll started by a tab tap leaves the tabs alone until it ends.
 */
public final class DealScrollListener extends RecyclerView.OnScrollListener {

    public final DealConfigurableProductDetailFragment fragment;

    public DealScrollListener(DealConfigurableProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.isTabSelectedByUser = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.isTabSelectedByUser) {
            fragment.onMenuSectionSelected(fragment.layoutManager.findFirstVisibleItemPosition());
        }
    }
}
