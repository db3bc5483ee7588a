/*
 * Lists the product links of one bundle option group with a quantity stepper on each row. setData
 * stores the group and its links; each holder then binds one link. Binding sets the stepper's
 * maximum from the group and its starting quantity from the link. It then subscribes a
 * StepperQuantityConsumer built from the holder to the stepper's quantity stream. The holder keeps
 * a reference to this adapter, so the consumer can reach the group, the selection state and the
 * listener. The listener is a public field that is assigned from outside, and the subscription
 * lives as long as the holder until the next bind disposes it.
 */
package com.sydevan.me.ui.productdetail.simple.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.DetailAddStepperView;
import com.sydevan.me.ui.productdetail.simple.viewHolder.SimpleStepperItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import app.shared.AppPreferences;
import app.shared.SelectionState;
import app.shared.StepperQuantityConsumer;
import app.shared.StringUtils;

/**
 * The links of a quantity group, each with a stepper. A stepper's changes go through
 * StepperQuantityConsumer, which writes the quantity to the link and tells the listener (the
 * DealMenuAdapter showing the group).
 */
public class SimpleStepperAdapter extends RecyclerView.Adapter<SimpleStepperAdapter.StepperViewHolder> {

    /**
     * Not set by this adapter; it is assigned from outside and reached through a holder's adapter
     * field.
     */
    public SimpleStepperItemViewHolder.StepperItemListener listener;
    public BundleProductOptions productOptions;
    public SelectionState selectionState;
    /**
     * Starts empty so that getItemCount is 0 until setData supplies the group's links.
     */
    public List<ProductLinks> items = new ArrayList<>();

    /**
     * Must run before the first bind, because binding reads productOptions for the stepper's
     * maximum.
     */
    public void setData(BundleProductOptions productOptions, SelectionState selectionState) {
        this.productOptions = productOptions;
        this.selectionState = selectionState;
        this.items = productOptions.getProductLinksList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StepperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_stepper, parent, false);
        // Passes this adapter so the holder, and the consumer built from it, can read the group
        // and the listener.
        return new StepperViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(StepperViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /** One link with its title, what one adds to the price and its stepper. */
    public static class StepperViewHolder extends RecyclerView.ViewHolder {

        public final SimpleStepperAdapter adapter;
        public final AppCompatTextView tvTitle;
        public final AppCompatTextView tvPrice;
        public final DetailAddStepperView stepperView;
        /**
         * The holder's current stream subscription, kept so that the next bind can end it.
         */
        public Disposable subscription;

        public StepperViewHolder(View itemView, SimpleStepperAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            tvTitle = itemView.findViewById(R.id.tv_option_title);
            tvPrice = itemView.findViewById(R.id.tv_option_price);
            stepperView = itemView.findViewById(R.id.stepper_view);
        }

        /**
         * Called again each time the holder is recycled for another link, so every piece of state
         * from the last link is reset here.
         */
        public void bind(ProductLinks link) {
            tvTitle.setText(link.getTitle());
            // A link priced above 0 shows a "+" amount per item with the stored currency; 0 or
            // less hides the text.
            if (link.getPrice() > 0) {
                tvPrice.setText(itemView.getContext().getString(R.string.txt_product_price,
                        "+" + StringUtils.formatAmount(link.getPrice()), AppPreferences.getInstance().getCurrency()));
                tvPrice.setVisibility(View.VISIBLE);
            } else {
                tvPrice.setVisibility(View.GONE);
            }
            // The stepper shows the link's quantity first; that event is marked handled before the
            // consumer subscribes, so only the user's taps reach it.
            if (subscription != null) {
                // Holders are reused, so without this a recycled holder would have two consumers
                // on one stepper, both reacting to each tap.
                subscription.dispose();
            }
            // The maximum is the group's, and it is the same for every link in the group.
            stepperView.setMaxQty(adapter.productOptions.getMaximumQty());
            stepperView.setInitialQuantity(link.getSelectionQty());
            stepperView.quantityEvent.getData();
            // Subscribes last, after the stepper already shows this link's quantity.
            subscription = stepperView.getQuantityObservable().subscribe(new StepperQuantityConsumer(this));
        }
    }
}
