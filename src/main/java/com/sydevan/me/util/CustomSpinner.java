package com.sydevan.me.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The drop-down the feedback forms pick their reason from. It tells whether the user opened it, and
 * picking the item already selected is reported like any other pick.
 */
public class CustomSpinner extends AppCompatSpinner {

    /** Whether the user opened the drop-down; a selection before that is the spinner's own first one. */
    public boolean opened;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        opened = true;
        return super.performClick();
    }

    @Override
    public void setSelection(int position) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
