package app.shared;

import androidx.lifecycle.ViewModelProvider;

import app.shared.core.lib.common.util.CartViewModelFactory;

/**
 * The app's dependency component: the one instance through which screens reach the shared
 * objects they are built with.
 */
public final class AppComponent {

    private static final AppComponent INSTANCE = new AppComponent();

    private AppComponent() {
    }

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    /** Creates the screens' shared cart view model over the app's cart. */
    public ViewModelProvider.Factory getViewModelFactory() {
        return new CartViewModelFactory(AppContainer.getInstance().cartRepository);
    }
}
