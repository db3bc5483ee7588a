package app.shared;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Handles a lifecycle event coming from a lifecycle source.
 */
public interface LifecycleEventHandler {
  /**
   * Called once for each lifecycle event, with the source that raised it.
   */
  void handleEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean fromUser, MethodCallsLogger onEnterState);
}
