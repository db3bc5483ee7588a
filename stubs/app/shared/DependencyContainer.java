// Stand-in for the component container of Firebase components (not served).
package app.shared;

/** The components a ProviderFactory may depend on. */
public interface DependencyContainer {
}
