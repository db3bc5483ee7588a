/*
 * Acts only when scrolling settles to idle under a LinearLayoutManager, then walks the completely
 * visible positions and calls the page's onProductShown for each product whose id this listener
 * has not reported yet.
 */
package app.shared.common.core.base.support;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.HashSet;
import java.util.Set;

import app.shared.PendingRequest;

/**
 * Reports the menu list's products as shown once the list comes to rest with them fully in view,
 * each product once per page.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    private final MenuListFragment fragment;
    /**
     * Never cleared, so a product scrolled away and back is reported only once.
     */
    private final Set<Integer> shownIds = new HashSet<>();

    public ScrollListener(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // NO_POSITION comes back when no row is fully visible, such as a single row taller than
        // the list.
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // The size bound keeps the walk inside the current rows: first 3 and last 7 with 5 rows
        // reports positions 3 and 4 only.
        for (int i = first; i <= last && i < fragment.adapter.dataSource.items.size(); i++) {
            PendingRequest item = fragment.adapter.dataSource.items.get(i);
            if (item.category != null && shownIds.add(item.category.getId())) {
                fragment.onProductShown(item.category);
            }
        }
    }
}
