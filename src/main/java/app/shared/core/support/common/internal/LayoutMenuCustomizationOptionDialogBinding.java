package app.shared.core.support.common.internal;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.shared.PlainViewDataBinding;

/** The data binding of the layout layout_menu_customization_option_dialog, over its root. */
public class LayoutMenuCustomizationOptionDialogBinding extends PlainViewDataBinding {

    public LayoutMenuCustomizationOptionDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
