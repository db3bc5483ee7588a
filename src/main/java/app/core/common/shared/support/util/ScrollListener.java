package app.core.common.shared.support.util;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.productdetail.subcategory.SubCategoryConfigurablePDPFragment;

/**
 * Keeps a sub-category product's tabs on the option group at the top of its list while the user
 * scrolls. A scroll started by a tab tap leaves the tabs alone until it ends.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {

    public final SubCategoryConfigurablePDPFragment fragment;

    public ScrollListener(SubCategoryConfigurablePDPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.fromTabSelection = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.fromTabSelection) {
            fragment.onMenuSectionSelected(0);
        }
    }
}
