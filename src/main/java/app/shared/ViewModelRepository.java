/*
 * Builds a PickupViewModel over the ApiRepository given at construction, for whatever class is
 * asked for.
 */
package app.shared;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Creates the order mode screens' PickupViewModel over a repository. */
public class ViewModelRepository implements ViewModelProvider.Factory {
    public final ApiRepository repository;

    public ViewModelRepository(ApiRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The class argument is ignored, and each call builds a new PickupViewModel.
        return (T) new PickupViewModel(repository);
    }
}
