/*
 * Handles a click on an option in a saved-address popup by reading the row's adapter position from
 * the view holder, handing it to the callback, then closing the popup window.
 */
package app.shared;

import android.view.View;
import android.widget.PopupWindow;

import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;

public final class AddressPopupClickListener implements View.OnClickListener {

    public final SavedAddressViewHolder viewHolder;
    /**
     * Typed as the listener interface, but it must be a SavedAddressActionHandler, since onClick
     * casts it.
     */
    public final SavedAddressViewHolder.AddressActionListener callback;
    public final PopupWindow popupWindow;

    public AddressPopupClickListener(SavedAddressViewHolder viewHolder, SavedAddressViewHolder.AddressActionListener callback, PopupWindow popupWindow) {
        this.viewHolder = viewHolder;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition can return -1 while the row is being removed or rebound, and that
        // value is passed on unchanged.
        int adapterPosition = this.viewHolder.getAdapterPosition();
        ((SavedAddressActionHandler) this.callback).onAddressOptionClick(adapterPosition);
        this.popupWindow.dismiss();
    }
}
