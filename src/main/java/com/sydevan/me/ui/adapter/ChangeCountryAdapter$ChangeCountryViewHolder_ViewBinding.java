/*
 * Unbinder paired with the change-country row holder: the constructor looks up the required
 * R.id.rl_main view as a ConstraintLayout in the given view, and unbind throws
 * IllegalStateException on every call.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class ChangeCountryAdapter$ChangeCountryViewHolder_ViewBinding implements Unbinder {

    public ChangeCountryAdapter$ChangeCountryViewHolder_ViewBinding(ChangeCountryAdapter$ChangeCountryViewHolder fragment, View view) {
        ConstraintLayout clMain = Utils.findRequiredViewAsType(view, R.id.rl_main, "field 'clMain'", ConstraintLayout.class);
        // Binding this target always fails with a NullPointerException
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
