package app.shared;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.ProductLinks;

import java.util.ArrayList;
import java.util.List;

/**
 * The state a deal's item (a product link) carries while the deal is built: the step it belongs
 * to, the item itself (whose id keys its saved choices), the count chosen in the step and the
 * item's customization, with the option groups its customize screen kept.
 */
public class DealListHelper {
    public BundleProductOptions bundleOption;
    public ProductLinks deal;
    public CartItemPayload selection = new CartItemPayload();
    public CartItemPayload customization;
    public final List<ConfigurableProductOption> configurableOptions = new ArrayList<>();
    public final List<BundleProductOptions> selectedOptions = new ArrayList<>();

    /** A step allowing more than one item is picked with counts; the others by one choice. */
    public boolean isQuantitySelectable() {
        return bundleOption.getMaximumQty() > 1;
    }
}
