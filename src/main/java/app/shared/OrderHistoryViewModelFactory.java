package app.shared;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the order history's view model over a new history of the app container's user. */
public class OrderHistoryViewModelFactory implements ViewModelProvider.Factory {

    public final AppContainer appContainer;

    public OrderHistoryViewModelFactory(AppContainer appContainer) {
        this.appContainer = appContainer;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new OrderHistoryViewModel(new OrderHistoryProvider(appContainer));
    }
}
