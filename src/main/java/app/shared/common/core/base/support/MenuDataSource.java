package app.shared.common.core.base.support;

import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.shared.PendingRequest;

/** The rows a MenuAdapter shows and the local product state they were merged with, by product key. */
public class MenuDataSource {
    public final List<PendingRequest> items = new ArrayList<>();
    public HashMap<String, ProductTableDbDto> productMap = new HashMap<>();

    public void setItems(List<PendingRequest> items, HashMap<String, ProductTableDbDto> productMap) {
        // The caller may hand back the list this source already holds.
        List<PendingRequest> rows = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(rows);
        this.productMap = productMap == null ? new HashMap<>() : productMap;
    }
}
