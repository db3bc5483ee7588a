package app.shared;

import androidx.lifecycle.Lifecycle;

/**
 * Handles a lifecycle event coming from a lifecycle source.
 */
public interface LifecycleEventHandler {
  /**
   * Called once for each lifecycle event, with the source that raised it.
   */
  void handleEvent(LifecycleSource lifecycleOwner, Lifecycle.Event event, boolean fromUser, CallLogger onEnterState);
}
