package app.shared;

/** Base of the repositories that work over the app container. */
public class BaseContainerModel {

    public BaseContainerModel(AppContainer appContainer) {
    }
}
