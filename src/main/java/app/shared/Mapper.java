package app.shared;

/**
 * A functional interface that maps the value T into R.
 */
public interface Mapper<T, R> {
    /**
     * Maps the value T into R.
     * @param t the value
     * @return the other value
     */
    R map(T t);
}
