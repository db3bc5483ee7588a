package androidx.databinding;

/**
 * The data binding component the data binding compiler generates for an app. This app binds no
 * custom binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
