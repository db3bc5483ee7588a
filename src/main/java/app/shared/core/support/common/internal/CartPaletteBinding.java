package app.shared.core.support.common.internal;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.shared.PlainViewDataBinding;

/** The data binding of the layout cart_palette, over its root. */
public class CartPaletteBinding extends PlainViewDataBinding {

    public CartPaletteBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
