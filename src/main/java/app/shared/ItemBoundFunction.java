/*
 * Stateless RxJava mapping function that unwraps an ItemHolder by returning its value field; any
 * other input throws ClassCastException.
 */
package app.shared;

import io.reactivex.functions.Function;

public final class ItemBoundFunction implements Function {

    public static final ItemBoundFunction INSTANCE = new ItemBoundFunction();

    @Override
    public final Object apply(Object obj) {
        return ((ItemHolder) obj).value;
    }
}
