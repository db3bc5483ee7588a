/*
 * Generic type for a function of five arguments; it declares no method.
 */
package app.shared;

public interface FiveArgFunction<P1, P2, P3, P4, P5, R> {
}
