/*
 * Hands ViewModelProvider a ProfileViewModel built over the one repository passed to the factory,
 * so every view model it makes shares that repository.
 */
package app.core.lib.common.shared.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the profile's view model over its repository. */
public class ProfileViewModelFactory implements ViewModelProvider.Factory {

    public final ProfileRepository repository;

    public ProfileViewModelFactory(ProfileRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is never checked: a ProfileViewModel comes back for any class asked for, so
        // this factory should only be asked for ProfileViewModel.
        return (T) new ProfileViewModel(repository);
    }
}
