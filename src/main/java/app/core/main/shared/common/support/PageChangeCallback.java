/*
 * Mirrors swipes of the deal's step pager onto its tab layout by selecting the tab at the page's
 * position.
 */
package app.core.main.shared.common.support;

import androidx.viewpager2.widget.ViewPager2;

import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/** Keeps a sub-category deal's tabs on the step page shown. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SubCategoryPDPFragment fragment;

    public PageChangeCallback(SubCategoryPDPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The tab layout may be null when the view is not built; selecting only on a difference
        // leaves a tab that already matches the page alone.
        if (fragment.tabLayout != null && fragment.tabLayout.getSelectedTabPosition() != position) {
            fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(position));
        }
    }
}
