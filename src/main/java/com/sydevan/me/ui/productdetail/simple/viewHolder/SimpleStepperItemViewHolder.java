/*
 * Shows one stepper row: a title and a nested vertical list backed by a SimpleStepperAdapter.
 * Unlike the radio row, the adapter is built without the listener, and StepperItemListener
 * declares no methods, so the stored listener is only kept as a reference.
 */
package com.sydevan.me.ui.productdetail.simple.viewHolder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.ui.productdetail.simple.adapter.SimpleStepperAdapter;
import com.pizzahutapp.R;

public class SimpleStepperItemViewHolder extends RecyclerView.ViewHolder {

    public interface StepperItemListener {
    }

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.rv)
    public RecyclerView rvList;
    public StepperItemListener listener;
    public SimpleStepperAdapter adapter;


    public SimpleStepperItemViewHolder(View itemView, StepperItemListener listener) {
        super(itemView);
        // Binding must run before rvList is configured, since the field is null until then.
        ButterKnife.bind(this, itemView);

        adapter = new SimpleStepperAdapter();

        rvList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);

        this.listener = listener;

    }
}
