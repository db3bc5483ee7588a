package app.shared;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.productdetail.deal.DealSimpleProductDetailFragment;

/**
 * Keeps a deal item's tabs on the option group at the top of its list while the user scrolls. A
 * scroll started by a tab tap leaves the tabs alone until it ends.
 */
public final class MenuScrollListener extends RecyclerView.OnScrollListener {

    public final DealSimpleProductDetailFragment fragment;

    public MenuScrollListener(DealSimpleProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.tabSelectedByUser = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.tabSelectedByUser) {
            DealSimpleProductDetailFragment.selectTab(fragment, fragment.layoutManager.findFirstVisibleItemPosition());
        }
    }
}
