package app.shared;

/** The base of components such as DefaultBase; it declares no members. */
public class BaseComponent {
}
