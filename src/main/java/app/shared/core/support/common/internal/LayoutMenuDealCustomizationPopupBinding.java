package app.shared.core.support.common.internal;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.shared.PlainViewDataBinding;

/** The data binding of the layout layout_menu_deal_customization_popup, over its root. */
public class LayoutMenuDealCustomizationPopupBinding extends PlainViewDataBinding {

    public LayoutMenuDealCustomizationPopupBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
