package app.shared.core.lib.common.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.shared.CartRepository;
import app.shared.CartViewModel;

/** Creates the CartViewModel over the given cart repository. */
public final class CartViewModelFactory implements ViewModelProvider.Factory {

    public final CartRepository repository;

    public CartViewModelFactory(CartRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new CartViewModel(repository);
    }
}
