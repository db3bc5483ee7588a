package app.shared;

/**
 * Adds no methods to BaseEventListener; implementing it only marks a listener as a cart listener.
 */
public interface CartEventListener extends BaseEventListener {
}
