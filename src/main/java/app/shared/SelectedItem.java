package app.shared;

import com.google.gson.JsonObject;
import com.sydevan.me.data.model.Item;

/** The options chosen in each option group, by the group's id, and the variant item they make. */
public final class SelectedItem {
    public final JsonObject variants;
    public final Item item;

    public SelectedItem(JsonObject variants, Item item) {
        this.variants = variants;
        this.item = item;
    }
}
