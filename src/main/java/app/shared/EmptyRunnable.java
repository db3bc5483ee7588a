/*
 * Shared Rx Action whose run only reads the cart repository tag into a local.
 */
package app.shared;

import io.reactivex.functions.Action;

public final class EmptyRunnable implements Action {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
        String tag = CartRepository.TAG;
    }
}
