package app.shared;

import android.view.View;

import com.sydevan.me.ui.feedback.PaymentOptionAdapter;

/**
 * Cash on delivery's verify click: marks the adapter as verified (keepSelected), so the method
 * shows its radio button, and chooses that row.
 */
public final class PaymentOptionVerifyClick implements View.OnClickListener {

    public final PaymentOptionAdapter.ViewHolder holder;

    public PaymentOptionVerifyClick(PaymentOptionAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((PaymentOptionAdapter) holder.getBindingAdapter()).keepSelected = true;
        new PaymentOptionItemClick(holder).onClick(view);
    }
}
