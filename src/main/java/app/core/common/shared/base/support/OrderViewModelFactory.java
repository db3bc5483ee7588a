package app.core.common.shared.base.support;

import androidx.lifecycle.ViewModelProvider;

import app.shared.OrderViewModel;

/** Builds OrderHostViewModel, which needs nothing of the order repository it is given. */
public class OrderViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public OrderViewModelFactory(OrderViewModel repository) {
    }
}
