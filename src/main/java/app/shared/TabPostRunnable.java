package app.shared;

import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

/** Once the deal's tabs are laid out, shows on each the item chosen in its step. */
public final class TabPostRunnable implements Runnable {
    public final DealProductDetailFragment fragment;

    public TabPostRunnable(DealProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null && fragment.productDetails != null) {
            fragment.updateTabs(false);
        }
    }
}
