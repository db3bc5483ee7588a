package app.shared.core.lib.common.util;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.productdetail.simple.SimpleProductDetailFragment;

/**
 * Keeps the simple product screen's tabs on the option group at the top of the list while the
 * user scrolls. A scroll started by a tab tap leaves the tabs alone until it ends.
 */
public final class MenuScrollListener extends RecyclerView.OnScrollListener {

    public final SimpleProductDetailFragment fragment;

    public MenuScrollListener(SimpleProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A finished scroll, or the user taking over, ends the tab-driven scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.tabSelected = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.tabSelected) {
            SimpleProductDetailFragment.selectTabSilently(fragment, fragment.layoutManager.findFirstVisibleItemPosition());
        }
    }
}
