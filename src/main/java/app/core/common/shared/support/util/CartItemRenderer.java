/*
 * Turns cart data into row text. bind fills a cart line's row and bindFreeItem fills a free item's
 * row. price formats an amount through a string resource with the cart repository's currency.
 * describe builds the comma-separated option text, either from the line's stored detail data or
 * from its product's configurable or bundle options.
 */
package app.core.common.shared.support.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;

import java.util.ArrayList;
import java.util.List;

import app.shared.AppContainer;
import app.shared.AppResources;
import app.shared.DealOptionResolver;
import app.shared.MenuListItem;
import app.shared.NetworkUtils;
import app.shared.SelectionState;
import app.shared.StringUtils;

/**
 * Draws a cart line into its row: the product's name, the options chosen for it, its quantity,
 * its price and, when the backend reports it not available, the flag saying so.
 */
public class CartItemRenderer {

    public void bind(View row, CartTable line) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(line.getName());
        ((TextView) row.findViewById(R.id.tv_quantity)).setText("x" + line.getQuantity());
        ((TextView) row.findViewById(R.id.tv_price)).setText(price(line.getSellingPrice() * line.getQuantity()));
        String options = describe(line);
        TextView tvOptions = row.findViewById(R.id.tv_options);
        tvOptions.setText(options);
        // The options view is hidden when nothing was chosen, so the row leaves no empty line.
        tvOptions.setVisibility(StringUtils.isEmpty(options) ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.tv_not_available).setVisibility(line.notAvailable ? View.VISIBLE : View.GONE);
    }

    /** Draws the coupon's free item: its name, one of it, free. */
    public void bindFreeItem(View row, ProductDbDto item) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.tv_quantity)).setText("x1");
        ((TextView) row.findViewById(R.id.tv_price)).setText(R.string.free);
        // Both views are hidden explicitly because a recycled row may have shown them for a cart
        // line.
        row.findViewById(R.id.tv_options).setVisibility(View.GONE);
        row.findViewById(R.id.tv_not_available).setVisibility(View.GONE);
    }

    public static String price(float amount) {
        return String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(amount), currency());
    }

    public static String currency() {
        return AppContainer.getInstance().cartRepository.getCurrency();
    }

    /**
     * The options chosen for the line: a deal's chosen items from its detail lines, a configurable
     * product's chosen variant and extras, a bundle product's chosen links.
     */
    public static String describe(CartTable line) {
        String detail = line.getCustomizationData();
        // Stored detail data takes precedence over the product's own options.
        if (detail != null) {
            List<CustomizationDetailData> lines = NetworkUtils.parseCustomizations(detail);
            List<String> items = new ArrayList<>();
            // The first parsed detail line is skipped and the titles of the rest are listed. For
            // example, three lines give the second and third titles joined by a comma.
            for (int i = 1; i < lines.size(); i++) {
                items.add(lines.get(i).getTitle());
            }
            return TextUtils.join(", ", items);
        }
        ProductDbDto product = line.product;
        String customization = line.getCustomization();
        // Without a product or a stored choice there is nothing to describe.
        if (product == null || StringUtils.isEmpty(customization)) {
            return "";
        }
        if (product.getConfigurableProductOptions() != null && !product.getConfigurableProductOptions().isEmpty()) {
            DealOptionResolver resolver = new DealOptionResolver();
            resolver.setProduct(product);
            // The stored choice is replayed into the resolver so that getSelectedOption reports
            // what was picked. Groups with nothing selected, and entries that are not option
            // groups, are left out.
            resolver.selectVariant(customization);
            List<String> chosen = new ArrayList<>();
            for (MenuListItem group : resolver.getOptions()) {
                if (group instanceof ConfigurableProductOption) {
                    Option option = resolver.getSelectedOption((ConfigurableProductOption) group);
                    if (option != null) {
                        chosen.add(option.getTitle());
                    }
                }
            }
            return TextUtils.join(", ", chosen);
        }
        if (product.getBundleProductOptions() != null && !product.getBundleProductOptions().isEmpty()) {
            // Bundle choices are restored the same way into a fresh SelectionState, which produces
            // the text itself.
            SelectionState selection = new SelectionState();
            selection.init(product);
            selection.restore(customization);
            return selection.describe();
        }
        // A product with neither kind of options has no option text.
        return "";
    }
}
