package app.shared;

/** Live data merged from the sources added to it: the same as {@link MergedLiveData}. */
public class MediatorLiveEvent<T> extends MergedLiveData<T> {
}
