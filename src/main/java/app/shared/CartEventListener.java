package app.shared;

import java.util.EventListener;

/**
 * Adds no methods to EventListener; implementing it only marks a listener as a cart listener.
 */
public interface CartEventListener extends EventListener {
}
