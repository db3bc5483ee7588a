package app.shared;

import app.shared.nt2;

public final class NoOpRunnable implements nt2 {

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
