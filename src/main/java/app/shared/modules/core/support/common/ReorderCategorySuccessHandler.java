package app.shared.modules.core.support.common;

import io.reactivex.functions.Consumer;

/** The deep link's deal handed on: its live data already told the home screen. */
public final class ReorderCategorySuccessHandler implements Consumer<Object> {
    public static final ReorderCategorySuccessHandler INSTANCE = new ReorderCategorySuccessHandler();

    @Override
    public void accept(Object value) {
    }
}
