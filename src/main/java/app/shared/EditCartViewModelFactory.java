/*
 * A ViewModel factory that builds an EditCartViewModel over the stored cart repository.
 */
package app.shared;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Creates the EditCartViewModel over the given cart repository. */
public final class EditCartViewModelFactory implements ViewModelProvider.Factory {

    public final CartRepository repository;

    public EditCartViewModelFactory(CartRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Each call makes a new view model, and all of them share the same repository.
        return (T) new EditCartViewModel(repository);
    }
}
