package com.sydevan.me.data.model.homeresponse;

/** A banner or video of a home widget: its media URL, its action, its place and the day slots it shows in. */
public class Medium {
    private String mediaUrl;
    private CtaAction action;
    private int sequence;
    private com.sydevan.me.data.model.AvailableDaySlot daySlots;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public CtaAction getAction() {
        return action;
    }

    public int getSequence() {
        return sequence;
    }

    public com.sydevan.me.data.model.AvailableDaySlot getDaySlots() {
        return daySlots;
    }
}
