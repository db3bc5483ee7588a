package app.shared.modules.core.support.common;

import io.reactivex.functions.Consumer;

/** The deep link's product added to the cart: its live data already told the home screen. */
public final class ReorderItemSuccessHandler implements Consumer<Object> {
    public static final ReorderItemSuccessHandler INSTANCE = new ReorderItemSuccessHandler();

    @Override
    public void accept(Object value) {
    }
}
