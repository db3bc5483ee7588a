package lib.app.common.shared.support.util;

import io.reactivex.functions.Consumer;

/** Prints the error that ends a DetailAddStepperView's quantity subscription. */
public final class DetailErrorConsumer implements Consumer<Throwable> {

    public static final DetailErrorConsumer INSTANCE = new DetailErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
