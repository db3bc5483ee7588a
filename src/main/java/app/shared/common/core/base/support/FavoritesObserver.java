/*
 * Renders the favourites result only while the page's view exists: a null or empty list hides the
 * shimmer and shows the empty state, any other list hides the empty state and passes the rows to
 * onMenuLoaded. The loading flag is not touched here, unlike in CategoryObserver.
 */
package app.shared.common.core.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.List;

import app.shared.PendingRequest;

/** Hands the favourite products to the favourites page; none shows its empty state. */
public class FavoritesObserver implements Observer<List<PendingRequest>> {
    private final MenuListFragment fragment;

    public FavoritesObserver(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<PendingRequest> rows) {
        if (fragment.getView() == null) {
            return;
        }
        if (rows == null || rows.isEmpty()) {
            fragment.hideShimmer();
            fragment.setShimmerVisible(false);
            fragment.setEmptyVisible(true);
        } else {
            fragment.setEmptyVisible(false);
            fragment.onMenuLoaded(rows);
        }
    }
}
