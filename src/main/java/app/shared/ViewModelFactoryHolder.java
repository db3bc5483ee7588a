/*
 * Exposes one shared factory whose create ignores the supplied extras and returns a new
 * ProvidedComponent on every call.
 */
package app.shared;

public final class ViewModelFactoryHolder implements ProviderFactory {
    public static final ProviderFactory factory = new ViewModelFactoryHolder();

    @Override
    public final Object create(DependencyContainer extras) {
        return new ProvidedComponent();
    }
}
