/*
 * Drains a reference queue on its own thread, running the cleanup action of each CleanupReference
 * that was still registered with its owner. The loop keeps going until the shared refs set is
 * empty.
 */
package app.shared;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleaner implements Runnable {
    public final ReferenceQueue refqueue;
    public final Set refs;

    @Override
    public final void run() {
        Reference ref;
        CleanupRegistry.CleanupReference cleanupRef;
        boolean removed;
        // Emptiness is checked only between dequeued references, because remove blocks until the
        // garbage collector enqueues one.
        while (!refs.isEmpty()) {
            try {
                ref = refqueue.remove();
                // Every queued reference is assumed to be a CleanupReference; any other type
                // throws ClassCastException and ends this runnable.
                cleanupRef = (CleanupRegistry.CleanupReference) ref;
                // Only run the action if the reference was still registered with its owner
                removed = cleanupRef.owner.remove(cleanupRef);
                if (!removed) {
                    continue;
                }
                // The reference is cleared before its action runs.
                ref.clear();
                cleanupRef.action.run();
            }
            catch (InterruptedException ex) {
                // An interrupt does not stop the loop; it simply checks refs and waits again.
                continue;
            }
        }
    }

    public ReferenceCleaner(ReferenceQueue refqueue, Set refs) {
        this.refqueue = refqueue;
        this.refs = refs;
    }
}
