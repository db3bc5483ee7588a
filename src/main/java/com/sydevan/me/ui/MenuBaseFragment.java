package com.sydevan.me.ui;

import androidx.appcompat.widget.AppCompatTextView;

import app.shared.BaseFragment;

/**
 * Abstract base for menu screens; it adds the add-to-cart text view to BaseFragment.
 */
public abstract class MenuBaseFragment extends BaseFragment {
    public AppCompatTextView tvAddToCart;
}
