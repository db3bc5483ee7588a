package app.shared;

/** Holds one item; ItemBoundFunction maps a holder to the item it holds. */
public class ItemHolder {

    /** The held item. */
    public Object value;
}
