package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

/**
 * Takes a deal's steps as they load (a bundle: the deal of the chosen size, or a deal without
 * sizes) and builds the screen's tabs and pages, with the restored choices unless the user has
 * changed the deal since; the stored price shows while the restored deal stays unchanged.
 */
public final class DealDataObserver implements Observer<Event<ProductDbDto>> {

    public final DealProductDetailFragment fragment;

    public DealDataObserver(DealProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<ProductDbDto> event) {
        if (event == null || event.isAlreadyHandled() || PriceObserver.hasSizes(event.peekContent())) {
            return;
        }
        fragment.hideProgress();
        fragment.productDetails = event.getData();
        fragment.setupBundleTabs(fragment.hasUnsavedChanges ? null : fragment.customizationString);
        if (!fragment.hasUnsavedChanges && fragment.customizationTable != null) {
            fragment.applyCustomization(fragment.customizationTable);
        }
    }
}
