/*
 * Builds the track-order view model over the repository given to the factory.
 */
package app.common.core.shared.support.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the track-order screen's view model over its repository. */
public class TrackOrderViewModelFactory implements ViewModelProvider.Factory {

    public final TrackOrderRepository repository;

    public TrackOrderViewModelFactory(TrackOrderRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Ignores modelClass and always returns a new TrackOrderViewModel over this repository.
        // The cast is unchecked, so the factory fits only requests for that class.
        return (T) new TrackOrderViewModel(repository);
    }
}
