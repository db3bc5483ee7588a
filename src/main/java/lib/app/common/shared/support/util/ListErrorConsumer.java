package lib.app.common.shared.support.util;

import io.reactivex.functions.Consumer;

/** Prints the error that ends a ListAddStepperView's quantity subscription. */
public final class ListErrorConsumer implements Consumer<Throwable> {

    public static final ListErrorConsumer INSTANCE = new ListErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
