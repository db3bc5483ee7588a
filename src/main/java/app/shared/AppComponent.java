package app.shared;

import androidx.lifecycle.ViewModel;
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

    /**
     * Creates the screens' shared view models: the QR scanner's over the app's configuration, the
     * order mode screens' PickupViewModel, and the cart view model over the app's cart.
     */
    /** Creates the order history's view model (and the feedback screen's list of orders to rate). */
    public OrderHistoryViewModelFactory orderHistoryViewModelFactory() {
        return new OrderHistoryViewModelFactory(AppContainer.getInstance());
    }

    /** Creates the feedback screen's view model. */
    public FeedbackViewModelFactory feedbackViewModelFactory() {
        return new FeedbackViewModelFactory(AppContainer.getInstance());
    }

    /** Creates the screens' shared cart view model over the app's cart (and the order details' view model). */
    public ViewModelProvider.Factory getViewModelFactory() {
        AppContainer container = AppContainer.getInstance();
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if (QrScannerViewModel.class.isAssignableFrom(modelClass)) {
                    return (T) new QrScannerViewModel(container.configManager);
                } else if (PickupViewModel.class.isAssignableFrom(modelClass)) {
                    return new ViewModelRepository(new ApiRepository(container)).create(modelClass);
                }
                return new CartViewModelFactory(container.cartRepository).create(modelClass);
            }
        };
    }
}
