package app.shared;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;

/**
 * Follows a product detail screen's collapsing header: the product name shows in the toolbar once
 * the header has collapsed and hides again when it expands.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ProductHeaderFragment fragment;

    public AppBarOffsetListener(ProductHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        fragment.tvToolbarTitle.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
    }
}
