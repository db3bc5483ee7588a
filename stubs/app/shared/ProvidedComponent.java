// Stand-in for the component of Firebase components (not served) that ViewModelFactoryHolder creates.
package app.shared;

/** A component created by ViewModelFactoryHolder; it holds nothing. */
public class ProvidedComponent {
}
