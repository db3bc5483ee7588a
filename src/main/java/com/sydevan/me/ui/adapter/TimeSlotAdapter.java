/*
 * Lists a day's Slot objects as radio buttons, each checked from its slot's default flag. A click
 * on a row's button clears every flag, sets its own, writes AppDialogs.selectedDateTime from
 * AppDialogs.selectedDate plus the slot's value, shows the time in tvTime and rebinds all rows.
 * The slot flags and the AppDialogs static fields are the only selection state, so selectedDate
 * must hold the chosen day before any time is clicked.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.checkoutApi.Slot;

import java.util.ArrayList;
import java.util.List;

import app.shared.AppDialogs;
import app.shared.BundleUtils;
import app.shared.core.common.support.util.DateTimeUtils;

/**
 * The times of the chosen day as radio buttons; choosing one makes it the slot of the order
 * (AppDialogs.selectedDateTime) and shows it.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.ViewHolder> {

    /** The chosen day's times; refilled in place when another day is chosen. */
    public final List<Slot> slots = new ArrayList<>();
    public final TextView tvTime;

    public TimeSlotAdapter(List<Slot> slots, TextView tvTime) {
        // Copies the caller's elements into this adapter's own list, so adding to or removing from
        // the caller's list later does not change the rows.
        this.slots.addAll(slots);
        this.tvTime = tvTime;
    }

    /** No time is the chosen one. */
    public void clearSelection() {
        for (Slot slot : slots) {
            slot.setDefault(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BundleUtils.inflate(parent, R.layout.view_advance_date, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The checked state is rebound from the slot's flag on every bind, so a recycled button
        // never keeps another row's check.
        holder.rbDate.setChecked(slots.get(position).getDefault());
        holder.rbDate.setText(DateTimeUtils.formatDisplayTime(slots.get(position).getValue()));
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatRadioButton rbDate;

        public ViewHolder(View view) {
            super(view);
            rbDate = view.findViewById(R.id.rb_date);
            rbDate.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION means the holder has no current row, for example while the list is
                // being laid out again, so there is no slot to pick.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Slot slot = slots.get(position);
                // Clearing before setting keeps at most one slot flagged: with three slots and the
                // second checked, a click on the third leaves only the third true.
                clearSelection();
                slot.setDefault(true);
                AppDialogs.selectedDateTime = DateTimeUtils.toDateTime(AppDialogs.selectedDate, slot.getValue());
                tvTime.setText(DateTimeUtils.formatDisplayTime(slot.getValue()));
                // Every row is rebound so the previously checked button shows unchecked; only the
                // flags changed, not the list.
                notifyDataSetChanged();
            });
        }
    }
}
