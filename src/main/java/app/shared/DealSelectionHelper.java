package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;

import java.util.Comparator;
import java.util.List;

/**
 * The rules of a deal's steps: how many items a step holds, when it is complete (its minimum for
 * the required check, its maximum for the optional one), when the screen may move on from it,
 * and what the chosen items add to the deal's price (each item's extra times its count).
 */
public class DealSelectionHelper {

    public static final String TAG = "DealSelectionHelper";

    /** The deal (a bundle) whose visible steps are built. */
    public ProductDbDto product;

    /** Gives each link of the step its state, as the deal comes, unless it already has one. */
    public void prepareOption(BundleProductOptions option) {
        if (option.getProductLinksList() == null) {
            return;
        }
        for (ProductLinks link : option.getProductLinksList()) {
            if (link.getDealListHelperUtil() == null) {
                DealListHelper helper = new DealListHelper();
                helper.bundleOption = option;
                helper.deal = link;
                helper.selection.quantity = link.getSelectionQty();
                helper.customization = CartItemPayload.forItem(link.getId(), link.getTitle(), link.getPrice());
                link.setDealListHelperUtil(helper);
            }
        }
    }

    /** The number of items chosen in the step. */
    public int getSelectedCount(BundleProductOptions option) {
        int count = 0;
        for (ProductLinks link : option.getProductLinksList()) {
            if (link != null && link.getDealListHelperUtil() != null) {
                count = count + link.getDealListHelperUtil().selection.quantity;
            }
        }
        return count;
    }

    /**
     * True when the step holds its minimum (includeOptional false) or its maximum (true); a step
     * without links is never complete.
     */
    public boolean isStepComplete(boolean includeOptional, BundleProductOptions option) {
        if (option == null || option.getProductLinksList() == null) {
            return false;
        }
        int required = includeOptional ? option.getMaximumQty() : option.getMinimumQty();
        return getSelectedCount(option) >= required;
    }

    /** The screen moves on from the step at the position once the step holds its maximum. */
    public boolean canAdvanceFrom(int position) {
        List<BundleProductOptions> options = product.getBundleProductOptions();
        return position >= 0 && position < options.size() && isStepComplete(true, options.get(position));
    }

    /** What the chosen items of the visible steps add: each item's extra price times its count. */
    public float getExtraPrice() {
        float extra = 0;
        for (BundleProductOptions option : product.getBundleProductOptions()) {
            if (option.getProductLinksList() == null) {
                continue;
            }
            for (ProductLinks link : option.getProductLinksList()) {
                DealListHelper helper = link.getDealListHelperUtil();
                if (helper != null && helper.selection.quantity > 0 && helper.customization != null && helper.customization.option != null) {
                    extra = extra + helper.customization.option.getSellingPrice() * helper.selection.quantity;
                }
            }
        }
        return extra;
    }

    /** The deal's price with what its chosen items add. */
    public float getTotalPrice() {
        return product.getSpecialOriginalPrice() + getExtraPrice();
    }

    /** Puts a step's items back in the order the deal sends them: by id. */
    public static class LinkComparator implements Comparator<ProductLinks> {
        @Override
        public int compare(ProductLinks first, ProductLinks second) {
            return Integer.compare(first.getId(), second.getId());
        }
    }
}
