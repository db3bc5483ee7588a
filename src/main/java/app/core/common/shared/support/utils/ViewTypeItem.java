package app.core.common.shared.support.utils;

/** A row of a list mixing row types: the type its adapter shows it as. */
public interface ViewTypeItem {
    int getItemViewType();
}
