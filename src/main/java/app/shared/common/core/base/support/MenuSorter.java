package app.shared.common.core.base.support;

import java.util.ArrayList;
import java.util.List;

import app.shared.PendingRequest;

/**
 * Orders a category's rows: its sub-categories come as one block at the category index, those
 * offered in every order mode first, then those limited to some modes, then those not available at
 * this time; the other rows keep their order around the block. The buckets are made by the caller
 * for the selected order mode and store.
 */
public class MenuSorter {

    public List<PendingRequest> sort(List<PendingRequest> rows, String serviceMode, String storeCode, int categoryIndex,
                                     List<PendingRequest> regular, List<PendingRequest> withServices,
                                     List<PendingRequest> unavailable) {
        List<PendingRequest> others = new ArrayList<>(rows);
        others.removeAll(regular);
        others.removeAll(withServices);
        others.removeAll(unavailable);

        int index = Math.max(0, Math.min(categoryIndex, others.size()));
        List<PendingRequest> sorted = new ArrayList<>(others.subList(0, index));
        sorted.addAll(regular);
        sorted.addAll(withServices);
        sorted.addAll(unavailable);
        sorted.addAll(others.subList(index, others.size()));
        return sorted;
    }
}
