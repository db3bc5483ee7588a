/*
 * RxJava action that logs a Firebase Analytics view_item event for one product. It looks up the
 * product's customization and cart rows by primary id in the local database. It then works out a
 * price and, for configurable products, two option labels, and nests an items bundle inside the
 * event parameters. The database reads sit outside the try block, so their failures reach the
 * caller. Any exception after that point is caught, and no event is logged.
 */
package app.shared;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import io.reactivex.functions.Action;

public final class ViewItemAnalyticsTask implements Action {
    public final ViewModelRepositoryImpl viewModel;
    public final String categoryName;
    public final ProductDbDto product;

    public ViewItemAnalyticsTask(ViewModelRepositoryImpl productViewModel, ProductDbDto productDbDto, String string) {
        this.viewModel = productViewModel;
        this.product = productDbDto;
        this.categoryName = string;
    }

    @Override
    public final void run() {
        ViewModelRepositoryImpl productViewModel = this.viewModel;
        ProductDbDto productDbDto = this.product;
        String str = this.categoryName;
        CustomizationTable customizationTable = productViewModel.repository.database.customizationDao().getCustomizationByPrimaryId(productViewModel.getPrimaryId(productDbDto));
        CartTable cartTable = productViewModel.repository.database.cartDao().getCartByPrimaryId(productViewModel.getPrimaryId(productDbDto));
        double price = 0.0d;
        String name_key = "";
        String value_size = "";
        // Only a typeId of "configurable", in any letter case, gets labels, from option indexes 0
        // and 1; getTypeId must be non-null.
        if (productDbDto.getTypeId().equalsIgnoreCase("configurable")) {
            name_key = productViewModel.getOptionLabel(productDbDto, customizationTable, 0);
            value_size = productViewModel.getOptionLabel(productDbDto, customizationTable, 1);
        }
        String curCode = productViewModel.repository.preferences.getCurrency();
        if (cartTable != null) {
            cartTable.getQuantity();
        }
        try {
            if (customizationTable == null) {
                // With no customization row, a special price above 0 is used, else the special
                // original price; for example, special 0.0 and original 12.5 give a price of 12.5.
                price = productDbDto.getSpecialPrice() > 0.0f ? productDbDto.getSpecialPrice() : productDbDto.getSpecialOriginalPrice();
            } else {
                // A customization row's selling price replaces both product prices.
                price = customizationTable.getSellingPrice();
            }
            Bundle items = new Bundle();
            items.putString("item_id", String.valueOf(productDbDto.getId()));
            items.putString("item_name", productDbDto.getName());
            items.putDouble("price", price);
            items.putString("currency", curCode);
            items.putInt("quantity", 1);
            // The category falls back to the parent id when catId is 0 or below; for example,
            // catId 0 and parentId 7 look up category 7.
            items.putString("item_category", AnalyticsEvents.getCategoryName(productDbDto.getCatId() > 0 ? productDbDto.getCatId() : productDbDto.getParentId()));
            items.putString("item_category2", productDbDto.getTypeId());
            Bundle eventParams = new Bundle();
            eventParams.putBundle("items", items);
            eventParams.putString("currency", curCode);
            eventParams.putString("item_type", productDbDto.getTypeId());
            // Labels are added only when non-empty, so non-configurable products send neither key.
            if (!StringUtils.isEmpty(name_key)) {
                eventParams.putString("itemCrust", name_key);
            }
            if (!StringUtils.isEmpty(value_size)) {
                eventParams.putString("itemSize", value_size);
            }
            // item_list_id uses catId even when it is 0, unlike the category lookups, which fall
            // back to the parent id.
            eventParams.putLong("item_list_id", productDbDto.getCatId());
            // A non-empty categoryName passed to the constructor takes precedence over the
            // looked-up category name.
            eventParams.putString("item_list_name", StringUtils.isEmpty(str) ? AnalyticsEvents.getCategoryName(productDbDto.getCatId() > 0 ? productDbDto.getCatId() : productDbDto.getParentId()) : str);
            eventParams.putString("user_type", AnalyticsEvents.getUserType());
            eventParams.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
            // value is the single-unit price, matching the quantity of 1 in the items bundle.
            eventParams.putDouble("value", price);
            App.firebaseAnalytics.logEvent("view_item", eventParams);
        } catch (Exception e) {
        }
    }
}
