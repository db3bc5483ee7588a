/*
 * Builds a StoreLocationViewModel over the repository given at construction, for whatever class is
 * asked for.
 */
package app.shared;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Creates the activity-wide StoreLocationViewModel over a repository. */
public class ViewModelFactoryProvider implements ViewModelProvider.Factory {

    public final AppRepository repository;

    public ViewModelFactoryProvider(AppRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The class argument is ignored, so StoreLocationViewModel is the only type this factory
        // builds.
        return (T) new StoreLocationViewModel(repository);
    }
}
