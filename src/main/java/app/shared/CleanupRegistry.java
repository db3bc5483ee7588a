package app.shared;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Cleanup actions for objects, each run by ReferenceCleaner once its object has been collected. */
public final class CleanupRegistry {

    private CleanupRegistry() {
    }

    /**
     * A reference to an object, with the set that registers it and the action to run once the
     * object is gone.
     */
    public static final class CleanupReference extends PhantomReference<Object> {

        /** The set that registers this reference. */
        public final Set<CleanupReference> owner;
        /** Runs once the object is gone. */
        public final Runnable action;

        public CleanupReference(Object referent, ReferenceQueue<Object> queue, Set<CleanupReference> owner, Runnable action) {
            super(referent, queue);
            this.owner = owner;
            this.action = action;
        }
    }
}
