package com.sydevan.me.data.model;

/** The configured texts of the app update prompts: a forced update and one that may be skipped. */
public class OtherErrorMsg {
    private String forceUpdate;
    private String skipUpdate;

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getSkipUpdate() {
        return skipUpdate;
    }
}
