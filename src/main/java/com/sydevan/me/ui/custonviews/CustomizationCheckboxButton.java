package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One option row of the customization groups: child 0 is the row's LinearLayout (its radio button
 * at index 1 or its checkbox at index 2), child 1 the CustomizationCustomRadioGroup of its
 * sub-options.
 */
public class CustomizationCheckboxButton extends LinearLayout {

    public CustomizationCheckboxButton(Context context) {
        super(context);
    }
}
