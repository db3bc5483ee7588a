// Stand-in for the component factory of Firebase components (not served), which
// ViewModelFactoryHolder implements.
package app.shared;

/** Creates a component from the container of the components it depends on. */
public interface ProviderFactory {

    Object create(DependencyContainer container);
}
