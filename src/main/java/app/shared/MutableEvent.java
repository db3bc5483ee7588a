package app.shared;

/** Live data a request's callback sets once its answer arrives. */
public class MutableEvent<T> extends LiveEvent<T> {
}
