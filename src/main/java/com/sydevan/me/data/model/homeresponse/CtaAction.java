package com.sydevan.me.data.model.homeresponse;

/** What tapping a home banner does, by the id of its target. */
public class CtaAction {
    private int id;

    public int getId() {
        return id;
    }
}
