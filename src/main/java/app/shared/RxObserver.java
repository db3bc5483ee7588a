package app.shared;

/**
 * Four callbacks: subscription, each item, error and completion.
 */
public interface RxObserver<T> {
    void  onSubscribe(SubscriptionHandle handle);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
