/*
 * Shows one radio-choice row of the product detail screen: a title and a nested vertical list
 * driven by a SimpleRadioItemAdapter. The adapter gets the same RadioItemListener, so a pick in
 * the inner list reaches the listener as an option and link pair. Nested scrolling is turned off
 * so the inner list moves with its parent.
 */
package com.sydevan.me.ui.productdetail.simple.viewHolder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.simple.adapter.SimpleRadioItemAdapter;
import com.pizzahutapp.R;

public class SimpleRadioItemViewHolder extends RecyclerView.ViewHolder {

    public interface RadioItemListener {
        void onRadioItemSelected(BundleProductOptions option, ProductLinks link);
    }

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.rv)
    public RecyclerView rvList;

    public RadioItemListener listener;
    public SimpleRadioItemAdapter adapter;


    public SimpleRadioItemViewHolder(View itemView, RadioItemListener listener) {
        super(itemView);
        // rvList stays null until this binding runs, so the list setup below depends on it coming
        // first.
        ButterKnife.bind(this, itemView);
        this.listener = listener;

        adapter = new SimpleRadioItemAdapter( listener);

        rvList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);
    }
}
