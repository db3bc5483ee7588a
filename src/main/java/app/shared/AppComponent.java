package app.shared;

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
}
