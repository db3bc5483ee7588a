/*
 * ViewModelProvider calls create with the requested class; when that class can hold an
 * OrderModeState the factory builds one over the stored repository, and any other class falls back
 * to NewInstanceFactory, which needs a no-argument constructor.
 */
package app.shared.common.core.base.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.shared.OrderModeState;

/** Creates OrderModeState view models over the given repository. */
public class OrderModeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final OrderModeRepository repository;

    public OrderModeViewModelFactory(OrderModeRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(OrderModeState.class)) {
            return modelClass.cast(new OrderModeState(repository));
        }
        return super.create(modelClass);
    }
}
