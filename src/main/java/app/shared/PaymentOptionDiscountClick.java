/*
 * Flips the terms-open flag of the clicked payment method in the adapter's list. Only that row is
 * redrawn, so the other rows keep their own open or closed state.
 */
package app.shared;

import android.view.View;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;

/** A payment method's offer click: opens or closes that method's terms row. */
public final class PaymentOptionDiscountClick implements View.OnClickListener {

    public final PaymentOptionAdapter.ViewHolder holder;

    public PaymentOptionDiscountClick(PaymentOptionAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PaymentOptionAdapter adapter = (PaymentOptionAdapter) holder.getBindingAdapter();
        // The holder's binding position indexes paymentMethods directly, so the list's order must
        // match the rows shown.
        MethodsData method = adapter.paymentMethods.get(holder.getBindingAdapterPosition());
        method.setTermsOpen(!method.isTermsOpen());
        adapter.notifyItemChanged(holder.getBindingAdapterPosition());
    }
}
