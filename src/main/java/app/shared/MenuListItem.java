package app.shared;

/**
 * A group shown on a product's option list: a configurable option group (ConfigurableProductOption)
 * or a bundle group (BundleProductOptions).
 */
public interface MenuListItem {
}
