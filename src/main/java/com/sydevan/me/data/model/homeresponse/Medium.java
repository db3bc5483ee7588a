package com.sydevan.me.data.model.homeresponse;

/**
 * A banner or video of a home widget: its media URL (the picture), its action, its place, the day
 * slots it shows in, and for a video action the video's URL.
 */
public class Medium {
    private String mediaUrl;
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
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
