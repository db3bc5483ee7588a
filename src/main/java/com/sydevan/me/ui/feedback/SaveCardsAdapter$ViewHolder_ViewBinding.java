/*
 * Binds and releases the seven view fields of SaveCardsAdapter.ViewHolder. Each view is looked up
 * by id in the source view with its declared type, and unbind clears the fields again. A binder
 * can be unbound only once, because target becomes null and a further call throws.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphImageButton;

public class SaveCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SaveCardsAdapter.ViewHolder target;

    public SaveCardsAdapter$ViewHolder_ViewBinding(SaveCardsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCardBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_bank_name, "field 'tvCardBankName'", AppCompatTextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", AppCompatTextView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", AppCompatTextView.class);
        // ivCard is typed as NeumorphImageButton, so the view with id iv_card must be of that
        // class or the lookup throws.
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", NeumorphImageButton.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        // ivCardLogo is looked up as a plain ImageView, unlike the AppCompat types used for the
        // text fields.
        target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
        target.rbCard = Utils.findRequiredViewAsType(source, R.id.rb_card, "field 'rbCard'", AppCompatRadioButton.class);
    }

    @Override
    public void unbind() {
        SaveCardsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, which marks the binder as used, so a second unbind
        // fails the check above.
        this.target = null;

        target.tvCardBankName = null;
        target.tvCardNumber = null;
        target.tvCardType = null;
        target.ivCard = null;
        target.container = null;
        target.ivCardLogo = null;
        target.rbCard = null;
    }
}
