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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The option groups of a configurable product and what the choices in them make: the product's
 * option groups (size, crust...; one option chosen in each) followed by its bundle groups (links
 * added on top), the variant item the chosen options select, and the resulting prices. The
 * chosen variant is written as {"variants":{"groupId":optionId}}, and the bundle links beside it
 * as {"groupId":{"linkId":1}}.
 */
public class DealOptionResolver {

    public ProductDbDto product;

    /** The groups shown, ConfigurableProductOption and BundleProductOptions. */
    public List<Object> options = new ArrayList<>();

    /** The product's variant items. */
    public List<Item> items = new ArrayList<>();

    /** The variant the chosen options make; its item is null when the product has none for it. */
    public Variant selectedItem;

    /** Takes the product's groups and variants; a group with no chosen option gets its first. */
    public void setProduct(ProductDbDto product) {
        this.product = product;
        options = new ArrayList<>();
        if (product.getConfigurableProductOptions() != null) {
            for (ConfigurableProductOption option : product.getConfigurableProductOptions()) {
                if (option.getOptions() != null && option.getOptions().size() > 0 && getSelected(option) == null) {
                    option.getOptions().get(0).setIsSelected(1);
                }
                options.add(option);
            }
        }
        if (product.getBundleProductOptions() != null) {
            options.addAll(product.getBundleProductOptions());
        }
        items = new ArrayList<>();
        if (product.itemsList != null && product.itemsList.isJsonArray()) {
            items = new Gson().fromJson(product.itemsList, new TypeToken<List<Item>>() { }.getType());
        }
        resolve();
    }

    public List<Object> getOptions() {
        return options;
    }

    public void setOptions(List<?> options) {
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

    /** Finds the variant item whose options are the chosen ones. */
    public final void resolve() {
        JsonObject variants = new JsonObject();
        for (Object group : options) {
            if (group instanceof ConfigurableProductOption) {
                Option chosen = getSelected((ConfigurableProductOption) group);
                if (chosen != null) {
                    variants.addProperty(String.valueOf(((ConfigurableProductOption) group).getId()), chosen.getId());
                }
            }
        }
        Item match = null;
        for (Item item : items) {
            if (matches(item, variants)) {
                match = item;
                break;
            }
        }
        selectedItem = new Variant(variants, match);
    }

    /** The price before discounts: the variant's, or the product's without one, with the bundle links. */
    public float getPrice() {
        float base = selectedItem != null && selectedItem.item != null ? selectedItem.item.getPrice() : product.getOriginalPrice();
        return base + getLinksPrice();
    }

    /** The price to pay: the variant's, or the product's without one, with the bundle links. */
    public float getFinalPrice() {
        float base = selectedItem != null && selectedItem.item != null
                ? selectedItem.item.getFinalSpecialPrice() : product.getSpecialOriginalPrice();
        return base + getLinksPrice();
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

    /** The option chosen in the group, or null. */
    public final Option getSelected(ConfigurableProductOption group) {
        if (group.getOptions() != null) {
            for (Option option : group.getOptions()) {
                if (option.getIsSelected() == 1) {
                    return option;
                }
            }
        }
        return null;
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

    /** The chosen options, by group id, and the variant item they make. */
    public static final class Variant {
        public final JsonObject variants;
        public final Item item;

        public Variant(JsonObject variants, Item item) {
            this.variants = variants;
            this.item = item;
        }
    }
}
