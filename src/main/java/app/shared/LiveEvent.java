package app.shared;

import androidx.lifecycle.MediatorLiveData;

/**
 * The app's observable value holder: a MediatorLiveData, so besides setValue/postValue it can
 * follow other live data through addSource.
 */
public class LiveEvent<T> extends MediatorLiveData<T> {
}
