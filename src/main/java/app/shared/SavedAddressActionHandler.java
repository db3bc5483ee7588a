package app.shared;

import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;

/** The saved addresses screen as its rows' listener: a row's popup option, by the row's position. */
public interface SavedAddressActionHandler extends SavedAddressViewHolder.AddressActionListener {

    /** The popup option of the row at the position was chosen: the address is removed. */
    void onAddressOptionClick(int position);
}
