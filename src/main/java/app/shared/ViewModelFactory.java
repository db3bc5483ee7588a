package app.shared;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the start screens' SplashViewModel over a repository; other view models as the parent factory does. */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final SplashRepository repository;

    public ViewModelFactory(SplashRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (SplashViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new SplashViewModel(repository);
        }
        return super.create(modelClass);
    }
}
