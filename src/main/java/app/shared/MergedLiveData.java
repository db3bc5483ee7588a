package app.shared;

/**
 * Live data whose value is merged from the sources added to it (addSource/removeSource).
 */
public class MergedLiveData<T> extends LiveEvent<T> {
}
