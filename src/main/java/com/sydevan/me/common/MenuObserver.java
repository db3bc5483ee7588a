package com.sydevan.me.common;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.List;

/** The cart's lines, as the dine-in screen checks them before changing to a store with another menu. */
public class MenuObserver implements Observer<List<CartTable>> {
    public final DineInFragment fragment;

    public MenuObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> cartItems) {
        fragment.cartItems = cartItems;
    }
}
