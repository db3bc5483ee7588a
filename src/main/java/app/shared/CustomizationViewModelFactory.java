/*
 * Each call to create builds a new CustomizationViewModel around the single cart repository given
 * to the constructor.
 */
package app.shared;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Creates the CustomizationViewModel over the given cart repository. */
public final class CustomizationViewModelFactory implements ViewModelProvider.Factory {

    public final CartRepository repository;

    public CustomizationViewModelFactory(CartRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is never checked: every call returns a CustomizationViewModel, cast
        // unchecked to T.
        return (T) new CustomizationViewModel(repository);
    }
}
