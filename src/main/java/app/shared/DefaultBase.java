/*
 * A BaseComponent subclass that adds no members of its own.
 */
package app.shared;

public class DefaultBase extends BaseComponent {
}
