package app.core.common.shared.base.support;

import androidx.lifecycle.ViewModel;

import app.shared.OrderViewModel;

/** Fragment-scoped view model over the order repository (OrderViewModel). */
public class OrderHostViewModel extends ViewModel {

    public final OrderViewModel repository;

    public OrderHostViewModel(OrderViewModel repository) {
        this.repository = repository;
    }
}
