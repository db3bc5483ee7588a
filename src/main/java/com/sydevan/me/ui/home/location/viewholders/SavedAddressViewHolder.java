package com.sydevan.me.ui.home.location.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;

import app.shared.AddressPopupClickListener;

/** A saved address's row: its more button opens a popup whose option goes to the row's listener. */
public class SavedAddressViewHolder extends RecyclerView.ViewHolder {

    /** Hears the actions of a saved address's row. */
    public interface AddressActionListener {
    }

    public SavedAddressViewHolder(@NonNull View itemView, AddressActionListener listener) {
        super(itemView);
        itemView.findViewById(R.id.iv_more).setOnClickListener(v -> {
            View menu = LayoutInflater.from(v.getContext()).inflate(R.layout.popup_address_menu, null);
            PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            menu.findViewById(R.id.tv_remove).setOnClickListener(new AddressPopupClickListener(this, listener, popup));
            popup.showAsDropDown(v);
        });
    }
}
