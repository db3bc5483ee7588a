package app.shared;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.model.CountrySpecificValidation;

import app.shared.common.core.base.support.MenuCache;

/**
 * The app-wide holder of shared services: settings, the local database, the backend client, the
 * configuration, the image loader, the menu cache, the cart and the state of backend requests.
 */
public class AppContainer {

    private static AppContainer instance;

    public final AppPreferences preferences;
    public final DbHelper database;
    public final ApiClient apiClient;
    public final ConfigRepository configManager;
    public final ImageLoader imageLoader;
    public final MenuCache menuCache = new MenuCache();

    /** The local cart and the state kept with it (free item, coupon reasons). */
    public final CartRepository cartRepository;

    /** Whether a backend request of the cart is in progress, and how the last one failed. */
    public final LiveEvent<LoadingState> loadingState = new LiveEvent<>();

    /** The country the user switched to, when it changes. */
    public final LiveEvent<CountrySpecificValidation> countryChangeLiveData = new LiveEvent<>();

    /** The home page last loaded (its widgets and promo) and its promo. */
    public final HomeConfigRepository homeConfigRepository = new HomeConfigRepository();

    /** The app configuration the backend sent; empty until it arrives. */
    public final LiveEvent<ConfigHolder> configLiveData = new LiveEvent<>();

    public AppContainer() {
        preferences = AppPreferences.getInstance();
        database = DbHelper.instance;
        apiClient = new ApiClient(preferences.getBaseUrl());
        configManager = new ConfigRepository(this);
        imageLoader = new ImageLoaderImpl();
        cartRepository = new CartRepository(this);
    }

    /** Returns the one container, created on first use. */
    public static synchronized AppContainer getInstance() {
        if (instance == null) {
            instance = new AppContainer();
        }
        return instance;
    }
}
