package app.shared;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The options chosen for a bundle product: the link chosen in each one-choice group and the
 * quantities picked in each quantity group (a group allowing more than one item). Quantities are
 * kept on the links as their selectionQty, which the stepper rows write. The price and the JSON
 * stored with the cart line ({"groupId":{"linkId":quantity}}) come from here.
 */
public class SelectionState {

    public ProductDbDto product;

    /** The link chosen in each one-choice group, by the group's id. */
    public final Map<Integer, ProductLinks> selectedOptions = new LinkedHashMap<>();

    /** The links picked with a quantity in each quantity group, by the group's id. */
    public final Map<Integer, List<ProductLinks>> selectedProducts = new LinkedHashMap<>();

    /** Each link's selected flag as the product came, which reset goes back to. */
    public final Map<ProductLinks, Integer> defaults = new IdentityHashMap<>();

    /** Takes the product and starts from its default choices. */
    public void init(ProductDbDto product) {
        this.product = product;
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
        return product.getSpecialOriginalPrice() + getExtraPrice();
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

    /** The product's bundle groups; none for a product without them. */
    public final List<BundleProductOptions> getGroups() {
        return product.getBundleProductOptions() != null ? product.getBundleProductOptions() : new ArrayList<>();
    }
}
