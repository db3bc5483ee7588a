package app.shared.core.support.common.internal;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.shared.PlainViewDataBinding;

/** The data binding of the layout bottomsheet_customize_simple, over its root. */
public class BottomsheetCustomizeSimpleBinding extends PlainViewDataBinding {

    public BottomsheetCustomizeSimpleBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
