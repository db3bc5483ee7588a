package app.shared.modules.core.support.common;

import io.reactivex.functions.Consumer;

/** A deep link's item could not be handled off the main thread: the error is printed. */
public final class ReorderCategoryErrorHandler implements Consumer<Throwable> {
    public static final ReorderCategoryErrorHandler INSTANCE = new ReorderCategoryErrorHandler();

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
    }
}
