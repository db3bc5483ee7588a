package lib.app.common.shared.support.util;

import io.reactivex.functions.Consumer;

/** Prints an error of a StepperView's quantity stream as it passes. */
public final class StepperEventConsumer implements Consumer<Throwable> {

    public static final StepperEventConsumer INSTANCE = new StepperEventConsumer();

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
