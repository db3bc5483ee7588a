package app.shared;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the login screens' LoginViewModel over a repository; other view models as the parent factory does. */
public class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final LoginRepository repository;

    public LoginViewModelFactory(LoginRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (LoginViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new LoginViewModel(repository);
        }
        return super.create(modelClass);
    }
}
