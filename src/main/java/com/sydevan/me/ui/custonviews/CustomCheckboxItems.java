package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One row of a CustomCheckBoxGroup: child 0 is the RelativeLayout with the row's checkbox at index
 * 0, child 1 the CustomRadioGroup of the row's sub-options.
 */
public class CustomCheckboxItems extends LinearLayout {

    public CustomCheckboxItems(Context context) {
        super(context);
    }
}
