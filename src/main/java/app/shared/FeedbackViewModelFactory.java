/*
 * A ViewModel factory that gives every request a new FeedbackViewModel over the same app
 * container.
 */
package app.shared;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the feedback screen's view model over the app container. */
public class FeedbackViewModelFactory implements ViewModelProvider.Factory {

    public final AppContainer appContainer;

    public FeedbackViewModelFactory(AppContainer appContainer) {
        this.appContainer = appContainer;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not read, so the result is a FeedbackViewModel whatever class was asked
        // for.
        return (T) new FeedbackViewModel(appContainer);
    }
}
