package app.shared.core.lib.common.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment;

/**
 * Scrolls a product detail screen's option list to the group of the tapped tab, bringing that
 * group to the top of the list.
 */
public final class TabSmoothScroller extends LinearSmoothScroller {

    /** The scroll needs only the context, not the screen. */
    public TabSmoothScroller(ProductHeaderFragment fragment, Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
