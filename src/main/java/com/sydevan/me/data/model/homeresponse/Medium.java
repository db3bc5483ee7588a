package com.sydevan.me.data.model.homeresponse;

/** A banner or video of a home widget: its media URL and its action. */
public class Medium {
    private String mediaUrl;
    private CtaAction action;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public CtaAction getAction() {
        return action;
    }
}
