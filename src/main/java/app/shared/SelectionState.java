package app.shared;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The options chosen for a bundle product, or for a deal's item with bundle groups: the link
 * chosen in each one-choice group and the quantities picked in each quantity group (a group
 * allowing more than one item). Quantities are kept on the links as their selectionQty, which the
 * stepper rows write. The price and the JSON stored with the cart line
 * ({"groupId":{"linkId":quantity}}) come from here.
 */
public class SelectionState {

    public ProductDbDto product;

    /** The deal item whose groups are chosen in, instead of a product. */
    public ProductLinks link;

    /** The groups shown. */
    public final List<MenuListItem> items = new ArrayList<>();

    /** The link chosen in each one-choice group, by the group's id. */
    public final Map<Integer, ProductLinks> selectedOptions = new LinkedHashMap<>();

    /** The links picked with a quantity in each quantity group, by the group's id. */
    public final Map<Integer, List<ProductLinks>> selectedProducts = new LinkedHashMap<>();

    /** Each link's selected flag as the product came, which reset goes back to. */
    public final Map<ProductLinks, Integer> defaults = new IdentityHashMap<>();

    /** Takes the product and starts from its default choices. */
    public void init(ProductDbDto product) {
        this.product = product;
        takeDefaults();
    }

    /** Takes a deal item and starts from its choices; with reset the defaults are the first ones. */
    public void setup(boolean reset, ProductLinks link) {
        this.link = link;
        if (reset && link.getBundleProductOptions() != null) {
            for (BundleProductOptions option : link.getBundleProductOptions()) {
                for (ProductLinks other : option.getProductLinksList()) {
                    other.setSelected(0);
                    other.setSelectionQty(0);
                }
            }
        }
        takeDefaults();
    }

    /** Takes the groups again from the product or item and goes back to the default choices. */
    public void rebuild() {
        fillItems();
        reset();
    }

    private void fillItems() {
        items.clear();
        List<BundleProductOptions> groups = product != null ? product.getBundleProductOptions() : link.getBundleProductOptions();
        if (groups != null) {
            items.addAll(groups);
        }
    }

    private void takeDefaults() {
        fillItems();
        defaults.clear();
        for (BundleProductOptions option : getGroups()) {
            for (ProductLinks link : option.getProductLinksList()) {
                defaults.put(link, link.getSelected());
            }
        }
        reset();
    }

    /**
     * Goes back to the product's default choices: in a one-choice group the link the product
     * marks selected (else the first), in a quantity group one of each marked link.
     */
    public void reset() {
        for (BundleProductOptions option : getGroups()) {
            ProductLinks chosen = null;
            for (ProductLinks link : option.getProductLinksList()) {
                int selected = defaults.containsKey(link) ? defaults.get(link) : 0;
                if (isQuantityGroup(option)) {
                    link.setSelectionQty(selected);
                    link.setSelected(selected);
                } else if (selected == 1 && chosen == null) {
                    chosen = link;
                }
            }
            if (!isQuantityGroup(option) && option.getProductLinksList().size() > 0) {
                choose(option, chosen != null ? chosen : option.getProductLinksList().get(0));
            }
        }
        refresh();
    }

    /** Takes the choices back from JSON that toJson wrote; groups it does not name keep theirs. */
    public void restore(String key) {
        JsonObject json = JsonParser.parseString(key).getAsJsonObject();
        for (BundleProductOptions option : getGroups()) {
            JsonElement group = json.get(String.valueOf(option.getId()));
            if (group == null || !group.isJsonObject()) {
                continue;
            }
            JsonObject links = group.getAsJsonObject();
            for (ProductLinks link : option.getProductLinksList()) {
                JsonElement quantity = links.get(String.valueOf(link.getId()));
                if (isQuantityGroup(option)) {
                    link.setSelectionQty(quantity == null ? 0 : quantity.getAsInt());
                } else if (quantity != null) {
                    choose(option, link);
                }
            }
        }
        refresh();
    }

    /**
     * Takes the counts the links carry (as restored onto them): the quantities of the quantity
     * groups and, in a one-choice group, the first link with a count.
     */
    public void takeLinkCounts() {
        for (BundleProductOptions option : getGroups()) {
            for (ProductLinks link : option.getProductLinksList()) {
                if (isQuantityGroup(option)) {
                    link.setSelectionQty(link.getSelected());
                } else if (link.getSelected() > 0) {
                    choose(option, link);
                    break;
                }
            }
        }
        refresh();
    }

    /** A group allowing more than one item is picked with quantities; the others by one choice. */
    public boolean isQuantityGroup(BundleProductOptions option) {
        return option.getMaximumQty() > 1;
    }

    /** Makes the link the one chosen in its one-choice group. */
    public void choose(BundleProductOptions option, ProductLinks link) {
        for (ProductLinks other : option.getProductLinksList()) {
            other.setSelected(other == link ? 1 : 0);
        }
        selectedOptions.put(option.getId(), link);
    }

    public boolean isChosen(BundleProductOptions option, ProductLinks link) {
        return selectedOptions.get(option.getId()) == link;
    }

    /** The number of items picked in a quantity group. */
    public int getTotalQty(BundleProductOptions option) {
        int total = 0;
        for (ProductLinks link : option.getProductLinksList()) {
            total = total + link.getSelectionQty();
        }
        return total;
    }

    /** What the chosen links add to the product's price. */
    public float getExtraPrice() {
        refresh();
        float extra = 0;
        for (ProductLinks link : selectedOptions.values()) {
            extra = extra + link.getPrice();
        }
        for (List<ProductLinks> links : selectedProducts.values()) {
            for (ProductLinks link : links) {
                extra = extra + link.getPrice() * link.getSelectionQty();
            }
        }
        return extra;
    }

    /** The product's price with what the chosen links add. */
    public float getTotalPrice() {
        return (product != null ? product.getSpecialOriginalPrice() : link.getPrice()) + getExtraPrice();
    }

    /** The choices as a deal item's: {"groupId": {"linkId": {"qty": n}}}. */
    public JsonObject toItemsJson() {
        JsonObject json = toJson();
        for (Map.Entry<String, JsonElement> group : json.entrySet()) {
            for (Map.Entry<String, JsonElement> chosen : group.getValue().getAsJsonObject().entrySet()) {
                JsonObject count = new JsonObject();
                count.add("qty", chosen.getValue());
                chosen.setValue(count);
            }
        }
        return json;
    }

    /** The chosen links, comma separated, with their counts when more than one. */
    public String describe() {
        refresh();
        List<String> chosen = new ArrayList<>();
        for (ProductLinks link : selectedOptions.values()) {
            chosen.add(link.getTitle());
        }
        for (List<ProductLinks> links : selectedProducts.values()) {
            for (ProductLinks link : links) {
                chosen.add(link.getSelectionQty() > 1 ? link.getSelectionQty() + " x " + link.getTitle() : link.getTitle());
            }
        }
        return TextUtils.join(", ", chosen);
    }

    /** The choices as {"groupId":{"linkId":quantity}}, a chosen link counting 1. */
    public JsonObject toJson() {
        refresh();
        JsonObject json = new JsonObject();
        for (Map.Entry<Integer, ProductLinks> entry : selectedOptions.entrySet()) {
            JsonObject links = new JsonObject();
            links.addProperty(String.valueOf(entry.getValue().getId()), 1);
            json.add(String.valueOf(entry.getKey()), links);
        }
        for (Map.Entry<Integer, List<ProductLinks>> entry : selectedProducts.entrySet()) {
            JsonObject links = new JsonObject();
            for (ProductLinks link : entry.getValue()) {
                links.addProperty(String.valueOf(link.getId()), link.getSelectionQty());
            }
            json.add(String.valueOf(entry.getKey()), links);
        }
        return json;
    }

    /** Collects the links picked in the quantity groups from their quantities. */
    public final void refresh() {
        selectedProducts.clear();
        for (BundleProductOptions option : getGroups()) {
            if (isQuantityGroup(option)) {
                List<ProductLinks> picked = new ArrayList<>();
                for (ProductLinks link : option.getProductLinksList()) {
                    if (link.getSelectionQty() > 0) {
                        picked.add(link);
                    }
                }
                selectedProducts.put(option.getId(), picked);
            }
        }
    }

    /** The bundle groups shown; none for a product without them. */
    public final List<BundleProductOptions> getGroups() {
        List<BundleProductOptions> groups = new ArrayList<>();
        for (MenuListItem item : items) {
            if (item instanceof BundleProductOptions) {
                groups.add((BundleProductOptions) item);
            }
        }
        return groups;
    }
}
