package app.shared;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * The app's observable value holder: a MediatorLiveData, so besides setValue/postValue it can
 * follow other live data through addSource.
 */
public class LiveEvent<T> extends MediatorLiveData<T> {

    /**
     * Observes the values set from now on: the value held before (an earlier screen's answer) is
     * not handed on.
     */
    public void observeNew(LifecycleOwner owner, Observer<? super T> observer) {
        T held = getValue();
        boolean[] first = {true};
        observe(owner, value -> {
            boolean replay = first[0] && value == held;
            first[0] = false;
            if (!replay) {
                observer.onChanged(value);
            }
        });
    }
}
