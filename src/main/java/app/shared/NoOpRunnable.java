package app.shared;

import io.reactivex.functions.Action;

public final class NoOpRunnable implements Action {

    /**
     * A single shared stateless instance; reuse it.
     */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
        // Only reads the constant; does no other work
        String tag = AppConstants.TAG;
    }
}
