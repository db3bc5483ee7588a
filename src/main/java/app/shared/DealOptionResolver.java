package app.shared;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.pizza.PizzaBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The option groups of a configurable product, or of a configurable deal item, and what the
 * choices in them make: the option groups (size, crust...; one option chosen in each) followed by
 * the bundle groups (links added on top), the variant item the chosen options select, and the
 * resulting prices. The chosen variant is written as {"variants":{"groupId":optionId}}, and the
 * bundle links beside it as {"groupId":{"linkId":1}}.
 */
public class DealOptionResolver {

    public ProductDbDto product;

    /** The groups shown, ConfigurableProductOption and BundleProductOptions. */
    public List<MenuListItem> options = new ArrayList<>();

    /** The variant items. */
    public List<Item> items = new ArrayList<>();

    /** The variant the chosen options make; its item is null when there is none for it. */
    public SelectedItem selectedItem;

    /** The pictures of a deal's sizes, from the product's assets. */
    public PizzaBundle pizzaBundle = new PizzaBundle();

    /** The prices without a variant: the product's, or a deal item's extra price. */
    public float basePrice;
    public float baseFinalPrice;

    /** Takes the product's groups and variants; a group with no chosen option gets its first. */
    public void setProduct(ProductDbDto product) {
        this.product = product;
        basePrice = product.getOriginalPrice();
        baseFinalPrice = product.getSpecialOriginalPrice();
        if (product.assets != null && product.assets.isJsonObject() && product.assets.getAsJsonObject().has("variations")) {
            pizzaBundle = new Gson().fromJson(product.assets, PizzaBundle.class);
        }
        take(product.getConfigurableProductOptions(), product.getBundleProductOptions(), product.itemsList);
    }

    /** Takes a sub-category product; with reset its choices go back to each group's first option. */
    public void init(boolean reset, ProductDbDto product) {
        if (reset) {
            clearChoices(product.getConfigurableProductOptions(), product.getBundleProductOptions());
        }
        setProduct(product);
    }

    /** Takes a configurable deal item; with reset its choices go back to each group's first option. */
    public void init(boolean reset, ProductLinks link) {
        if (reset) {
            clearChoices(link.getConfigurableProductOptions(), link.getBundleProductOptions());
        }
        basePrice = link.getPrice();
        baseFinalPrice = link.getPrice();
        take(link.getConfigurableProductOptions(), link.getBundleProductOptions(), link.getItemsList());
    }

    private void take(List<ConfigurableProductOption> configurableOptions, List<BundleProductOptions> bundleOptions, JsonElement itemsList) {
        options = new ArrayList<>();
        if (configurableOptions != null) {
            for (ConfigurableProductOption option : configurableOptions) {
                if (option.getOptions() != null && option.getOptions().size() > 0 && getSelectedOption(option) == null) {
                    option.getOptions().get(0).setIsSelected(1);
                }
                options.add(option);
            }
        }
        if (bundleOptions != null) {
            options.addAll(bundleOptions);
        }
        items = new ArrayList<>();
        if (itemsList != null && itemsList.isJsonArray()) {
            items = new Gson().fromJson(itemsList, new TypeToken<List<Item>>() { }.getType());
        }
        resolve();
    }

    private static void clearChoices(List<ConfigurableProductOption> configurableOptions, List<BundleProductOptions> bundleOptions) {
        if (configurableOptions != null) {
            for (ConfigurableProductOption option : configurableOptions) {
                for (int i = 0; option.getOptions() != null && i < option.getOptions().size(); i++) {
                    option.getOptions().get(i).setIsSelected(i == 0 ? 1 : 0);
                }
            }
        }
        if (bundleOptions != null) {
            for (BundleProductOptions option : bundleOptions) {
                for (ProductLinks link : option.getProductLinksList()) {
                    link.setSelected(0);
                }
            }
        }
    }

    public List<MenuListItem> getOptions() {
        return options;
    }

    public void setOptions(List<? extends MenuListItem> options) {
        this.options = new ArrayList<>(options);
        resolve();
    }

    /** Chooses the option in its group. */
    public void selectOption(ConfigurableProductOption group, Option option) {
        for (Option other : group.getOptions()) {
            other.setIsSelected(other == option ? 1 : 0);
        }
        resolve();
    }

    /** Adds or removes the link among the bundle group's chosen links. */
    public void toggleLink(ProductLinks link) {
        link.setSelected(link.getSelected() == 1 ? 0 : 1);
        resolve();
    }

    /** Takes back the choices written by toJson: the variant's options and the bundle links. */
    public void selectVariant(String json) {
        JsonObject choices = JsonParser.parseString(json).getAsJsonObject();
        JsonObject variants = choices.has("variants") ? choices.getAsJsonObject("variants") : new JsonObject();
        for (Object group : options) {
            if (group instanceof ConfigurableProductOption) {
                ConfigurableProductOption option = (ConfigurableProductOption) group;
                JsonElement chosen = variants.get(String.valueOf(option.getId()));
                if (chosen != null && option.getOptions() != null) {
                    for (Option choice : option.getOptions()) {
                        choice.setIsSelected(choice.getId() == chosen.getAsInt() ? 1 : 0);
                    }
                }
            } else if (group instanceof BundleProductOptions) {
                BundleProductOptions option = (BundleProductOptions) group;
                JsonElement links = choices.get(String.valueOf(option.getId()));
                for (ProductLinks link : option.getProductLinksList()) {
                    link.setSelected(links != null && links.isJsonObject()
                            && links.getAsJsonObject().has(String.valueOf(link.getId())) ? 1 : 0);
                }
            }
        }
        resolve();
    }

    /** Makes the variant with the sku the chosen one, choosing its options in their groups. */
    public void selectItem(String sku) {
        for (Item item : items) {
            if (item.getSku() != null && item.getSku().equals(sku) && item.getVariants() != null) {
                for (MenuListItem group : options) {
                    if (group instanceof ConfigurableProductOption) {
                        Integer chosen = item.getVariants().get(String.valueOf(((ConfigurableProductOption) group).getId()));
                        for (Option choice : ((ConfigurableProductOption) group).getOptions()) {
                            if (chosen != null) {
                                choice.setIsSelected(choice.getId() == chosen ? 1 : 0);
                            }
                        }
                    }
                }
            }
        }
        resolve();
    }

    /** Finds the variant item whose options are the chosen ones. */
    public final void resolve() {
        List<ConfigurableProductOption> groups = new ArrayList<>();
        for (MenuListItem group : options) {
            if (group instanceof ConfigurableProductOption) {
                groups.add((ConfigurableProductOption) group);
            }
        }
        JsonObject variants = variantsOf(groups);
        selectedItem = new SelectedItem(variants, findItem(variants));
    }

    /** The variant item the chosen options of the groups make, or null. */
    public Item getSelectedItem(List<ConfigurableProductOption> groups) {
        return findItem(variantsOf(groups));
    }

    /** The option flagged chosen among the options, or null. */
    public Option getSelectedOption(List<Option> options) {
        if (options != null) {
            for (Option option : options) {
                if (option.getIsSelected() == 1) {
                    return option;
                }
            }
        }
        return null;
    }

    /** The option chosen in the group, or null. */
    public final Option getSelectedOption(ConfigurableProductOption group) {
        return getSelectedOption(group.getOptions());
    }

    /** The price before discounts: the variant's, or the base price without one, with the bundle links. */
    public float getPrice() {
        float base = selectedItem != null && selectedItem.item != null ? selectedItem.item.getPrice() : basePrice;
        return base + getLinksPrice();
    }

    /** The price to pay: the variant's, or the base price without one, with the bundle links. */
    public float getFinalPrice() {
        return getBasePrice() + getLinksPrice();
    }

    /** The price to pay for the chosen variant alone, without the bundle links. */
    public float getBasePrice() {
        return selectedItem != null && selectedItem.item != null ? selectedItem.item.getFinalSpecialPrice() : baseFinalPrice;
    }

    /** The chosen variant ({"variants":{...}}) and, beside it, the chosen links of each bundle group. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("variants", selectedItem != null ? selectedItem.variants : new JsonObject());
        for (Object group : options) {
            if (group instanceof BundleProductOptions) {
                JsonObject links = new JsonObject();
                for (ProductLinks link : ((BundleProductOptions) group).getProductLinksList()) {
                    if (link.getSelected() == 1) {
                        links.addProperty(String.valueOf(link.getId()), 1);
                    }
                }
                json.add(String.valueOf(((BundleProductOptions) group).getId()), links);
            }
        }
        return json;
    }

    /** The choices as a deal item's: {"variants": {...}, "items": {"groupId": {"linkId": {"qty": 1}}}}. */
    public JsonObject toItemJson() {
        JsonObject json = new JsonObject();
        json.add("variants", selectedItem != null ? selectedItem.variants : new JsonObject());
        JsonObject items = new JsonObject();
        for (MenuListItem group : options) {
            if (group instanceof BundleProductOptions) {
                JsonObject links = new JsonObject();
                for (ProductLinks link : ((BundleProductOptions) group).getProductLinksList()) {
                    if (link.getSelected() > 0) {
                        JsonObject count = new JsonObject();
                        count.addProperty("qty", link.getSelected());
                        links.add(String.valueOf(link.getId()), count);
                    }
                }
                items.add(String.valueOf(((BundleProductOptions) group).getId()), links);
            }
        }
        json.add("items", items);
        return json;
    }

    public final float getLinksPrice() {
        float total = 0;
        for (Object group : options) {
            if (group instanceof BundleProductOptions) {
                for (ProductLinks link : ((BundleProductOptions) group).getProductLinksList()) {
                    if (link.getSelected() == 1) {
                        total = total + link.getPrice();
                    }
                }
            }
        }
        return total;
    }

    private JsonObject variantsOf(List<ConfigurableProductOption> groups) {
        JsonObject variants = new JsonObject();
        for (ConfigurableProductOption group : groups) {
            Option chosen = getSelectedOption(group);
            if (chosen != null) {
                variants.addProperty(String.valueOf(group.getId()), chosen.getId());
            }
        }
        return variants;
    }

    private Item findItem(JsonObject variants) {
        for (Item item : items) {
            if (matches(item, variants)) {
                return item;
            }
        }
        return null;
    }

    public static boolean matches(Item item, JsonObject variants) {
        Map<String, Integer> itemVariants = item.getVariants();
        if (itemVariants == null || itemVariants.size() != variants.size()) {
            return false;
        }
        for (Map.Entry<String, Integer> entry : itemVariants.entrySet()) {
            JsonElement chosen = variants.get(entry.getKey());
            if (chosen == null || chosen.getAsInt() != entry.getValue()) {
                return false;
            }
        }
        return true;
    }
}
