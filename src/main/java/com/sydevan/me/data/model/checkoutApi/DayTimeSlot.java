package com.sydevan.me.data.model.checkoutApi;

import java.util.List;
import java.util.Map;

/** The days an advance order can be placed for, and each day's times by its value. */
public class DayTimeSlot {
    private List<Date> dates;
    private Map<String, List<Slot>> slots;

    public List<Date> getDates() {
        return dates;
    }

    public Map<String, List<Slot>> getSlots() {
        return slots;
    }
}
