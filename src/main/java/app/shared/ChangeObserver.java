package app.shared;

import androidx.lifecycle.Observer;

/** An observer of live data changes. */
public interface ChangeObserver<T> extends Observer<T> {
}
