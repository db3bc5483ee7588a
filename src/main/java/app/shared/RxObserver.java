/*
 * Callback contract for an Rx stream: subscription, items, error, completion.
 */
package app.shared;

import io.reactivex.disposables.Disposable;

public interface RxObserver<T> {
    void  onSubscribe(Disposable handle);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
