package app.shared.core.lib.common.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.shared.CartRepository;
import app.shared.CartViewModel;
import app.shared.core.common.support.util.OrderDetailsViewModel;

/** Creates the CartViewModel over the given cart repository, and the order details' view model over its container. */
public final class CartViewModelFactory implements ViewModelProvider.Factory {

    public final CartRepository repository;

    public CartViewModelFactory(CartRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (OrderDetailsViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new OrderDetailsViewModel(repository.dataManager);
        }
        return (T) new CartViewModel(repository);
    }
}
