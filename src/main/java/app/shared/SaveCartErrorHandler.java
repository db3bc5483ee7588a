/*
 * Shared Rx error consumer that logs the throwable with a saveCart prefix under the cart
 * repository tag.
 */
package app.shared;

import io.reactivex.functions.Consumer;

public final class SaveCartErrorHandler implements Consumer<Throwable> {
    public static final SaveCartErrorHandler INSTANCE = new SaveCartErrorHandler();

    @Override
    public final void accept(Throwable it) {
        BundleUtils.logError("saveCart: ", it, CartRepository.TAG);
    }
}
