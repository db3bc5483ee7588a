/*
 * Shared Rx function that maps a list to an Observable emitting that one list and then completing;
 * a null list throws NullPointerException with the message item is null.
 */
package app.shared;

import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;

public final class ListWrapper implements Function<List<Object>, Observable<List<Object>>> {

    public static final ListWrapper INSTANCE = new ListWrapper();

    @Override
    public final Observable<List<Object>> apply(List<Object> it) {
        int bufferSize = Observable.bufferSize();
        Objects.requireNonNull(it, "item is null");
        return new ObservableJust<>(it);
    }
}
