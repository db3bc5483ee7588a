package app.shared.common.core.base.support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.shared.LiveEvent;
import app.shared.PendingRequest;

/**
 * The menu's in-memory cache for the running app: the ids and names of the loaded categories,
 * each category's loaded rows by category id, and the ids of the products the user marked
 * favourite.
 */
public class MenuCache {

    public final LiveEvent<List<Integer>> categoryIds = new LiveEvent<>();

    public final HashMap<Integer, String> categoryNames = new HashMap<>();

    public final HashMap<Integer, List<PendingRequest>> categoryItems = new HashMap<>();

    public final LiveEvent<ArrayList<Integer>> favoriteIds = new LiveEvent<>();
}
