package app.shared;

import app.shared.pt2;

/**
 * A stateless mapper from an ItemHolder to its value; the argument must be an ItemHolder.
 */
public final class ItemBoundFunction implements pt2 {

    public static final ItemBoundFunction INSTANCE = new ItemBoundFunction();

    @Override
    public final Object apply(Object obj) {
        return ((ItemHolder) obj).value;
    }
}
