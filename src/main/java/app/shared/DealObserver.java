package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.productdetail.deal.DealSimpleProductDetailFragment;

/** Once the deal item's screen has started, shows its choices' price on the proceed label. */
public final class DealObserver implements Observer<Boolean> {

    public final DealSimpleProductDetailFragment fragment;

    public DealObserver(DealSimpleProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean ready) {
        if (fragment.dealSelection != null && fragment.getView() != null) {
            fragment.onSelectionChanged();
        }
    }
}
