package app.shared.core.common.support.util;

import android.widget.TextView;

import com.sydevan.me.data.model.checkoutApi.Date;
import com.sydevan.me.data.model.checkoutApi.Slot;
import com.sydevan.me.ui.adapter.AdvanceOrderDateTimeAdapter;
import com.sydevan.me.ui.adapter.TimeSlotAdapter;

import java.util.List;
import java.util.Map;

/**
 * The slot sheet's state a day's choice changes: the days, each day's times, the chosen day and time
 * shown, and the list of the chosen day's times.
 */
public class DateSelectionHandler implements AdvanceOrderDateTimeAdapter.DateSelectionListener {

    public final List<Date> dates;
    public final Map<String, List<Slot>> slotsByDate;
    public final TextView tvDate;
    public final TextView tvTime;
    public final TimeSlotAdapter timeSlotAdapter;

    public DateSelectionHandler(List<Date> dates, Map<String, List<Slot>> slotsByDate, TextView tvDate, TextView tvTime, TimeSlotAdapter timeSlotAdapter) {
        this.dates = dates;
        this.slotsByDate = slotsByDate;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.timeSlotAdapter = timeSlotAdapter;
    }
}
