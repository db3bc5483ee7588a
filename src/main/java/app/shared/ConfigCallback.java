/*
 * Marker interface that adds no members to the listener contract it extends.
 */
package app.shared;

public interface ConfigCallback extends ListenerContracts.ListenerContract {
}
