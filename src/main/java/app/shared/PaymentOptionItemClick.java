/*
 * Makes the clicked payment method the only one with default value 1. It then redraws the list and
 * reports the choice, together with the whole list, to the adapter's listener.
 */
package app.shared;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;

/** A payment method row's click: checks that method alone and tells the adapter's listener. */
public final class PaymentOptionItemClick implements View.OnClickListener {

    public final PaymentOptionAdapter.ViewHolder holder;

    public PaymentOptionItemClick(PaymentOptionAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A holder with no bound position has no method to choose, so the click is ignored.
        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        PaymentOptionAdapter adapter = (PaymentOptionAdapter) holder.getBindingAdapter();
        MethodsData method = adapter.paymentMethods.get(holder.getBindingAdapterPosition());
        // Methods are compared by identity: with A, B and C shown and B clicked, B gets 1 and A
        // and C get 0.
        for (MethodsData data : adapter.paymentMethods) {
            data.setDefaultValue(data == method ? 1 : 0);
        }
        // Every row is redrawn because any row's default value may have changed.
        adapter.notifyDataSetChanged();
        ((PaymentMethodSelectionHandler) adapter.listener).onPaymentMethodSelected(adapter.paymentMethods, method);
    }
}
