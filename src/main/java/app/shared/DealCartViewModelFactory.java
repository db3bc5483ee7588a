/*
 * Each call to create returns a new DealCartViewModel over the one stored repository, cast
 * unchecked to whatever type was requested.
 */
package app.shared;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Creates the DealCartViewModel over the given cart repository. */
public final class DealCartViewModelFactory implements ViewModelProvider.Factory {

    public final CartRepository repository;

    public DealCartViewModelFactory(CartRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new DealCartViewModel(repository);
    }
}
