package lib.app.common.shared.support.util;

import io.reactivex.functions.Consumer;

/** Prints the error that ends a StepperView's quantity subscription. */
public final class StepperErrorConsumer implements Consumer<Throwable> {

    public static final StepperErrorConsumer INSTANCE = new StepperErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
