package com.sydevan.me.data.model;

import com.google.gson.JsonObject;

import java.util.List;

/** The days and hours a product or banner is offered; without day slots it is offered always. */
public class AvailableDaySlot {
    private List<JsonObject> daySlots;

    public List<JsonObject> getDaySlots() {
        return daySlots;
    }

    public boolean isDaySlotsNull() {
        return daySlots == null;
    }
}
