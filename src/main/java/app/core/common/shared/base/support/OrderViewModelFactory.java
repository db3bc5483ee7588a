package app.core.common.shared.base.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.shared.OrderViewModel;

/** Builds OrderHostViewModel over the given order repository; other classes go to the parent. */
public class OrderViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final OrderViewModel repository;

    public OrderViewModelFactory(OrderViewModel repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(OrderHostViewModel.class)) {
            return modelClass.cast(new OrderHostViewModel(repository));
        }
        return super.create(modelClass);
    }
}
