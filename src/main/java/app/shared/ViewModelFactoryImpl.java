package app.shared;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the menu's CarhopStoreViewModel over a repository; other view models as the parent factory does. */
public class ViewModelFactoryImpl extends ViewModelProvider.NewInstanceFactory {

    public final ViewModelRepositoryImpl repository;

    public ViewModelFactoryImpl(ViewModelRepositoryImpl repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (CarhopStoreViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new CarhopStoreViewModel(repository);
        }
        return super.create(modelClass);
    }
}
