package app.shared;

import com.google.gson.JsonObject;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.SubCategoryListHelper;

/**
 * What a deal carries into the cart, for the whole deal or for one of its items: the count chosen,
 * the choices as JSON, the detail lines the cart shows and their prices. For an item the JSON is
 * keyed by the item's id: {"<id>": {"id": id, "qty": 1, "variants": {...}, "items": {"<groupId>":
 * {"<linkId>": {"qty": n}}}}}; its detail line (option) holds what the item adds to the deal's
 * price. For a deal, the JSON is the deal's cart payload and the lists hold the deal's line first,
 * then one line per chosen item.
 */
public class CartItemPayload {

    public static final String TAG = "CartItemPayload";

    /** The count chosen: of an item in its step, or of the deal's items. */
    public int quantity;

    public String customizationJson;

    /** The detail line of the item as chosen; its selling price is what it adds to the deal. */
    public CustomizationDetailData option;

    /** The detail line of the item as it comes, before any customization. */
    public CustomizationDetailData defaultDetailData;

    public boolean isBundle;
    public List<CustomizationDetailData> detailDataList = new ArrayList<>();
    public List<CustomizationDetailData> defaultDetailDataList = new ArrayList<>();

    /** An item as it comes: its JSON with no choices and a detail line of its own extra price. */
    public static CartItemPayload forItem(int id, String title, float extraPrice) {
        CartItemPayload payload = new CartItemPayload();
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("qty", 1);
        JsonObject json = new JsonObject();
        json.add(String.valueOf(id), item);
        payload.customizationJson = json.toString();
        payload.option = detailLine(id, title, extraPrice);
        payload.defaultDetailData = detailLine(id, title, extraPrice);
        return payload;
    }

    /** Unselects every link and sub-option of the bundle groups, before saved choices are put back. */
    public void resetSelections(List<MenuListItem> options) {
        for (MenuListItem option : options) {
            if (option instanceof BundleProductOptions && ((BundleProductOptions) option).getProductLinksList() != null) {
                for (ProductLinks link : ((BundleProductOptions) option).getProductLinksList()) {
                    link.setSelected(0);
                    if (link.getSubOptionList() != null) {
                        for (SubOption subOption : link.getSubOptionList()) {
                            subOption.setSelected(0);
                        }
                    }
                }
            }
        }
    }

    /** Keeps the choices made on a configurable deal item's screen as the item's customization. */
    public void saveSelection(DealListHelper helper, DealOptionResolver resolver) {
        ProductLinks link = helper.deal;
        save(link.getId(), link.getTitle(), resolver.toItemJson(), resolver.getFinalPrice(),
                helper.customization.defaultDetailData, describe(resolver.getOptions()));
    }

    /** Keeps the choices made on a bundle deal item's screen as the item's customization. */
    public void saveSelection(DealListHelper helper, SelectionState selection) {
        ProductLinks link = helper.deal;
        JsonObject item = new JsonObject();
        item.add("items", selection.toItemsJson());
        save(link.getId(), link.getTitle(), item, selection.getTotalPrice(),
                helper.customization.defaultDetailData, selection.describe());
    }

    /** Keeps the choices made on a sub-category product's screen as the product's customization. */
    public void saveSelection(SubCategoryListHelper helper, DealOptionResolver resolver) {
        save(helper.selectedProduct.getId(), helper.selectedProduct.getName(), resolver.toItemJson(),
                resolver.getFinalPrice(), helper.customization.defaultDetailData, describe(resolver.getOptions()));
    }

    private void save(int id, String title, JsonObject item, float price, CustomizationDetailData defaults, String description) {
        item.addProperty("id", id);
        item.addProperty("qty", 1);
        JsonObject json = new JsonObject();
        json.add(String.valueOf(id), item);
        customizationJson = json.toString();
        option = detailLine(id, title, price);
        option.setSubTitle(description);
        if (defaults != null) {
            option.setDefaultPrice(defaults.getSellingPrice());
            option.setExtraPrice(price - defaults.getSellingPrice());
        }
    }

    /** The chosen options and links of a configurable item's groups, comma separated. */
    public static String describe(List<MenuListItem> groups) {
        List<String> chosen = new ArrayList<>();
        for (MenuListItem group : groups) {
            if (group instanceof ConfigurableProductOption && ((ConfigurableProductOption) group).getOptions() != null) {
                for (Option option : ((ConfigurableProductOption) group).getOptions()) {
                    if (option.getIsSelected() == 1) {
                        chosen.add(option.getTitle());
                    }
                }
            } else if (group instanceof BundleProductOptions && ((BundleProductOptions) group).getProductLinksList() != null) {
                for (ProductLinks link : ((BundleProductOptions) group).getProductLinksList()) {
                    if (link.getSelected() > 0) {
                        chosen.add(link.getTitle());
                    }
                }
            }
        }
        return android.text.TextUtils.join(", ", chosen);
    }

    private static CustomizationDetailData detailLine(int id, String title, float price) {
        CustomizationDetailData data = new CustomizationDetailData();
        data.setOptionId(id);
        data.setTitle(title);
        data.setSellingPrice(price);
        data.setDefaultPrice(price);
        return data;
    }
}
