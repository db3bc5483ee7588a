/*
 * Holds a bundle's product groups with its category and subcategory, and works out two things from
 * selected products: a bundle price and whether a group has any quantity chosen.
 */
package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import app.core.main.shared.common.support.TabData;

public class BundleSelectionHelper {
    public static final String TAG = "BundleSelectionHelper";
    public ArrayList<TabData> groups = new ArrayList<>();
    public CategoryModel category;
    public CategoryModel subCategory;

    /**
     * The first product adds its option's default price and each later one adds its unit price.
     * Every product also adds its option's extra price. For example, [default 10, extra 1] and
     * [unit 4, extra 0.5] give 15.5. An empty list gives 0.
     */
    public float getTotalPrice(List<ProductDbDto> values) {
        float totalPrice = 0;
        for (int i = 0; i < values.size(); i++) {
            if (i == 0) {
                totalPrice = totalPrice + values.get(i).getSubCategoryListHelperUtil().customization.option.getDefaultPrice();
            } else {
                totalPrice = totalPrice + values.get(i).getSubCategoryListHelperUtil().getUnitPrice();
            }
            totalPrice = totalPrice + values.get(i).getSubCategoryListHelperUtil().customization.option.getExtraPrice();
        }
        return totalPrice;
    }

    /**
     * Sums the selection quantities of the group's products, skipping null items and items without
     * the helper. Returns true once the sum reaches 1, so a group whose quantities are all 0
     * counts as unselected.
     */
    public boolean hasSelectedItems(TabData value) {
        int count = 0;
        for (int i = 0; i < value.products.size(); i++) {
            ProductDbDto item = value.products.get(i);
            if (item != null && item.getSubCategoryListHelperUtil() != null) {
                count = count + item.getSubCategoryListHelperUtil().selection.quantity;
            }
        }
        return count >= 1;
    }
}
