package app.shared;

/** Base of the repositories that work over the app container. */
public class BaseContainerModel {

    public final AppContainer appContainer;

    public BaseContainerModel(AppContainer appContainer) {
        this.appContainer = appContainer;
    }
}
