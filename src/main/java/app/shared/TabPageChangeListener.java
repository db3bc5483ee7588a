/*
 * Follows swipes of the deal's step pager on its tab layout, so the selected tab always matches
 * the page shown.
 */
package app.shared;

import androidx.viewpager2.widget.ViewPager2;

import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

/** Keeps the deal's tabs on the step page shown. */
public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DealProductDetailFragment fragment;

    public TabPageChangeListener(DealProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Selects only when the tab differs from the page, and skips a missing tab layout.
        if (fragment.tabLayout != null && fragment.tabLayout.getSelectedTabPosition() != position) {
            fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(position));
        }
    }
}
