package app.shared.common.core.base.support;

import java.util.ArrayList;
import java.util.List;

import app.shared.PendingRequest;

/** The rows a MenuAdapter or SearchAdapter shows, with the local cart state already merged in. */
public class MenuDataSource {
    public final List<PendingRequest> items = new ArrayList<>();

    public void setItems(List<PendingRequest> items) {
        // The caller may hand back the list this source already holds.
        List<PendingRequest> rows = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(rows);
    }
}
