/*
 * Lists the product links of one bundle option group as radio rows, and routes a tap on a row to
 * the listener together with the group and the tapped link. The checked state is never taken from
 * the radio button itself: every bind asks the shared SelectionState whether that link is chosen
 * in that group. After a tap the adapter rebinds all rows, so the listener must update the
 * selection state, which then decides which radio shows as checked. setData must be called before
 * any row is bound.
 */
package com.sydevan.me.ui.productdetail.simple.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.simple.viewHolder.SimpleRadioItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.shared.AppPreferences;
import app.shared.SelectionState;
import app.shared.StringUtils;

/**
 * The links of a one-choice group as radio items with what each adds to the price. Tapping one
 * chooses it through the listener.
 */
public class SimpleRadioItemAdapter extends RecyclerView.Adapter<SimpleRadioItemAdapter.RadioViewHolder> {

    /**
     * Given at construction and fixed; it is the only way a tap leaves this adapter.
     */
    public final SimpleRadioItemViewHolder.RadioItemListener listener;
    public BundleProductOptions productOptions;
    public SelectionState selectionState;
    /**
     * Starts empty so that getItemCount is 0 until setData supplies the group's links.
     */
    public List<ProductLinks> items = new ArrayList<>();

    public SimpleRadioItemAdapter(SimpleRadioItemViewHolder.RadioItemListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the list the group returns and redraws every row, since both the links and the
     * selection state may have changed.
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
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_radio, parent, false);
        return new RadioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RadioViewHolder holder, int position) {
        ProductLinks link = items.get(position);
        holder.rbOption.setText(link.getTitle());
        // The check comes from the selection state for this group and link, so a recycled row
        // never keeps the previous link's check.
        holder.rbOption.setChecked(selectionState.isChosen(productOptions, link));
        // Only a link that adds to the price shows a "+" amount with the stored currency; a price
        // of 0 or less hides the price text.
        if (link.getPrice() > 0) {
            holder.tvPrice.setText(holder.itemView.getContext().getString(R.string.txt_product_price,
                    "+" + StringUtils.formatAmount(link.getPrice()), AppPreferences.getInstance().getCurrency()));
            holder.tvPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }
    }

    /** One radio item; the whole row chooses it. */
    public class RadioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final AppCompatRadioButton rbOption;
        public final AppCompatTextView tvPrice;

        public RadioViewHolder(View itemView) {
            super(itemView);
            rbOption = itemView.findViewById(R.id.rb_option);
            tvPrice = itemView.findViewById(R.id.tv_option_price);
            // The row and the radio share one handler, so a tap on either goes through the
            // listener.
            itemView.setOnClickListener(this);
            // Without this, a tap on the radio button would only toggle the button itself, and the
            // listener would never hear of it.
            rbOption.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer bound to a current item, such as during a
            // pending data change; such a tap is ignored.
            if (position != RecyclerView.NO_POSITION) {
                listener.onRadioItemSelected(productOptions, items.get(position));
                // Rebinds every row so the previously chosen link is unchecked and the new one is
                // checked, as the listener's change to the selection state decides.
                notifyDataSetChanged();
            }
        }
    }
}
