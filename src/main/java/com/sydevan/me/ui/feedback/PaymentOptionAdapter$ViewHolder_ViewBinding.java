/*
 * Binds and releases the eleven view fields of PaymentOptionAdapter.ViewHolder. The constructor
 * looks up each view by id in the source view and casts it to the field's declared type. unbind
 * clears the same fields so the holder no longer references the views. One binder serves one
 * holder, and unbind can run only once, because it sets target to null.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class PaymentOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PaymentOptionAdapter.ViewHolder target;

    /**
     * Fields are filled in declaration order, and the first missing view stops the constructor
     * with an exception, leaving later fields unset.
     */
    public PaymentOptionAdapter$ViewHolder_ViewBinding(PaymentOptionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent from source or the view has a
        // different class. The quoted field name is used only in that error message.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", AppCompatTextView.class);
        target.tvTc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tvTc'", AppCompatTextView.class);
        target.llTc = Utils.findRequiredViewAsType(source, R.id.ll_tc, "field 'llTc'", LinearLayout.class);
        target.tvTcDetail = Utils.findRequiredViewAsType(source, R.id.tv_tc_detail, "field 'tvTcDetail'", AppCompatTextView.class);
        target.rbPayment = Utils.findRequiredViewAsType(source, R.id.rb_payment, "field 'rbPayment'", RadioButton.class);
        // The field clDiscount is bound to the ll_discount id as a LinearLayout, so the field name
        // and layout id differ here.
        target.clDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'clDiscount'", LinearLayout.class);
        target.tvPaymentDown = Utils.findRequiredViewAsType(source, R.id.tv_payment_down, "field 'tvPaymentDown'", AppCompatTextView.class);
        target.tvVerifyMsg = Utils.findRequiredViewAsType(source, R.id.tv_verify_msg, "field 'tvVerifyMsg'", AppCompatTextView.class);
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PaymentOptionAdapter.ViewHolder target = this.target;
        // A second unbind call throws rather than doing nothing, because the first call has
        // already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set to null so the holder drops its views, and any later use of these
        // fields by the adapter would meet null.
        target.ivImage = null;
        target.tvName = null;
        target.tvDiscount = null;
        target.tvTc = null;
        target.llTc = null;
        target.tvTcDetail = null;
        target.rbPayment = null;
        target.clDiscount = null;
        target.tvPaymentDown = null;
        target.tvVerifyMsg = null;
        target.tvVerify = null;
    }
}
