/*
 * Shows advance-order dates as radio buttons. A click makes the clicked date the only default,
 * then updates the date and time labels, the static selection in AppDialogs and the time-slot list
 * of the DateSelectionHandler passed in as listener. onBindViewHolder reads each Date's default
 * flag for the checked state, so the selection lives in the Date objects, not in the views.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.checkoutApi.Date;
import com.sydevan.me.data.model.checkoutApi.Slot;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.List;

import app.shared.AppDialogs;
import app.shared.BundleUtils;
import app.shared.core.common.support.util.DateSelectionHandler;
import app.shared.core.common.support.util.DateTimeUtils;

public class AdvanceOrderDateTimeAdapter extends RecyclerView.Adapter {
    public List<Date> dates;
    public DateSelectionListener listener;

    public AdvanceOrderDateTimeAdapter(List<Date> dates,DateSelectionListener listener) {
        // The list is a new ArrayList, so later changes to the caller's list do not change the
        // rows; the Date objects are shared, though, and their default flags change in place.
        this.dates = new ArrayList<>();
        this.dates.addAll(dates);
        this.listener =listener;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder dateHolder = (ViewHolder)holder;
        dateHolder.rbDate.setChecked(dates.get(position).getDefault());
        dateHolder.rbDate.setText(DateTimeUtils.formatDisplayDate(dates.get(position).getValue()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BundleUtils.inflate(parent,R.layout.view_advance_date,parent,false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_date)
        public AppCompatRadioButton rbDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            rbDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a click that leaves the button checked, at a valid position, acts; the
                    // loop clears every default before the clicked date is set, so exactly one
                    // date is default afterwards.
                    if(rbDate.isChecked() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        for(Date date: dates)
                            date.setDefault(false);
                        dates.get(getAdapterPosition()).setDefault(true);
                        int position = getAdapterPosition();
                        // listener must be a DateSelectionHandler for this cast; handler.dates is
                        // indexed with this adapter's position, so both date lists must be in the
                        // same order.
                        DateSelectionHandler handler = (DateSelectionHandler) listener;
                        // Show the chosen date with its first slot preselected
                        if (handler.slotsByDate.size() > 0) {
                            List dateSlots = (List) handler.slotsByDate.get(((Date) handler.dates.get(position)).getValue());
                            // If the date has no slots, the labels, the AppDialogs values and the
                            // time list stay as they were, but the date is still made default.
                            if (dateSlots != null && dateSlots.size() > 0) {
                                handler.tvDate.setText(DateTimeUtils.formatDisplayDate(((Date) handler.dates.get(position)).getValue()));
                                handler.tvTime.setText(DateTimeUtils.formatDisplayTime(((Slot) dateSlots.get(0)).getValue()));
                                AppDialogs.selectedDate = ((Date) handler.dates.get(position)).getValue();
                                AppDialogs.selectedDateTime = DateTimeUtils.toDateTime(AppDialogs.selectedDate,
                                        ((Slot) dateSlots.get(0)).getValue());
                                handler.timeSlotAdapter.clearSelection();
                                ((Slot) dateSlots.get(0)).setDefault(true);
                                TimeSlotAdapter timeSlotAdapter = handler.timeSlotAdapter;
                                timeSlotAdapter.slots.clear();
                                timeSlotAdapter.slots.addAll(dateSlots);
                                timeSlotAdapter.notifyDataSetChanged();
                            }
                        }
                        // Rebinds every row so the previously checked date now reads its cleared
                        // flag and shows unchecked.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public interface DateSelectionListener {
    }
}
