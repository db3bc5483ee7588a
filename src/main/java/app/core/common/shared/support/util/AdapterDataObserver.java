/*
 * Runs on each whole-list change of the cart's adapter and switches between the cart's list views
 * and its empty-state container, judged by the fragment's cartItems rather than by the adapter's
 * row count.
 */
package app.core.common.shared.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

/** Keeps the list and its Edit action shown while the cart holds items. */
public final class AdapterDataObserver extends RecyclerView.AdapterDataObserver {

    public final CartFragment fragment;

    public AdapterDataObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        // Null counts as empty, so a cart not yet loaded shows the empty-state container.
        boolean hasItems = fragment.cartItems != null && !fragment.cartItems.isEmpty();
        fragment.rvCart.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        fragment.tvEdit.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        fragment.ncvCart.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        fragment.clEmptyErrorContainer.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }
}
