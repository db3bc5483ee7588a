package app.lib.common.core.shared.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * An observable that holds its latest value: a BehaviorSubject, which hands the current value to
 * each new subscriber and then every value passed to {@link #onNext}.
 */
public class ValueSubject<T> extends Observable<T> {

    private final BehaviorSubject<T> subject;

    /** Starts with no value: subscribers get only what is passed to onNext later. */
    public ValueSubject() {
        subject = BehaviorSubject.create();
    }

    public ValueSubject(T initialValue) {
        subject = BehaviorSubject.createDefault(initialValue);
    }

    public void onNext(T value) {
        subject.onNext(value);
    }

    /** The latest value, or null before the first one. */
    public T getValue() {
        return subject.getValue();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
