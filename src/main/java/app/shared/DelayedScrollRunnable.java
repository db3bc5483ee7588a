/*
 * Runs later against a deal detail screen and, if the screen still has its view and deal selection
 * helper, moves the screen's pager to the first bundle step that the helper does not count as
 * complete.
 */
package app.shared;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

import java.util.List;

/** Shows the first step a restored deal still lacks items in. */
public final class DelayedScrollRunnable implements Runnable {
    public final DealProductDetailFragment fragment;

    public DelayedScrollRunnable(DealProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() == null || fragment.dealSelectionHelper == null) {
            return;
        }
        List<BundleProductOptions> steps = fragment.dealSelectionHelper.product.getBundleProductOptions();
        for (int i = 0; i < steps.size(); i++) {
            if (!fragment.dealSelectionHelper.isStepComplete(false, steps.get(i))) {
                // The step's index in the list is used as the pager page. When every step is
                // complete, the pager is not moved.
                fragment.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
