package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

import app.shared.CartViewModel;

/** On each change of the cart's lines, passes on the free item now chosen for the cart's coupon. */
public final class FreeItemsUpdateObserver implements Observer<List<CartTable>> {

    public final CartViewModel viewModel;

    public FreeItemsUpdateObserver(CartViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(List<CartTable> lines) {
        viewModel.freeItemsLiveData.setValue(viewModel.repository.selectedFreeItem);
    }
}
