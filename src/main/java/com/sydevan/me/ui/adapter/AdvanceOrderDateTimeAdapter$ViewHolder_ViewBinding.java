/*
 * Binds the date radio button of an AdvanceOrderDateTimeAdapter.ViewHolder from R.id.rb_date and
 * clears it on unbind; the holder's constructor attaches a click listener right after binding, so
 * rbDate must already be set by then.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class AdvanceOrderDateTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AdvanceOrderDateTimeAdapter.ViewHolder target;

    public AdvanceOrderDateTimeAdapter$ViewHolder_ViewBinding(AdvanceOrderDateTimeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rbDate = Utils.findRequiredViewAsType(source, R.id.rb_date, "field 'rbDate'", AppCompatRadioButton.class);
    }

    @Override
    public void unbind() {
        AdvanceOrderDateTimeAdapter.ViewHolder target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbDate = null;
    }
}
