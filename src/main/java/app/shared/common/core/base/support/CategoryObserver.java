/*
 * Clears the page's loading flag on every new row list, even when the view is gone, so
 * ProductsObserver no longer takes a later failure; rows are handed over only while the view
 * exists.
 */
package app.shared.common.core.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.List;

import app.shared.PendingRequest;

/** Hands a category's loaded rows to its menu page. */
public class CategoryObserver implements Observer<List<PendingRequest>> {
    private final MenuListFragment fragment;

    public CategoryObserver(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<PendingRequest> rows) {
        fragment.isLoading = false;
        if (fragment.getView() != null) {
            fragment.onMenuLoaded(rows);
        }
    }
}
