package app.shared;

/**
 * The actions on an order held by OrderViewModel, the repository of the screens' order view model.
 */
public class OrderActions {
}
