package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.productdetail.deal.DealConfigurableProductDetailFragment;

/** Once the deal item's screen has started, shows its choices' price on the proceed label. */
public final class DealOptionsObserver implements Observer<Boolean> {

    public final DealConfigurableProductDetailFragment fragment;

    public DealOptionsObserver(DealConfigurableProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean ready) {
        if (fragment.dealData != null) {
            fragment.onOptionsChanged(fragment.dealData);
        }
    }
}
