/*
 * Hands the view model provider a CheckoutViewModel built on the one repository this factory was
 * given.
 */
package app.shared.core.base.common.support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Creates the CheckoutViewModel over the given repository. */
public final class CheckoutViewModelFactory implements ViewModelProvider.Factory {

    public final CheckoutRepository repository;

    public CheckoutViewModelFactory(CheckoutRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast is not checked against modelClass, so callers must ask this factory only for
        // CheckoutViewModel.
        return (T) new CheckoutViewModel(repository);
    }
}
