package com.sydevan.me.data.model;

/**
 * A value handed to observers once: {@link #getData()} marks it handled (and still returns it),
 * {@link #peekContent()} reads it without marking.
 */
public class Event<T> {
    private T data;
    private boolean alreadyHandled;

    public Event(T data) {
        this.data = data;
    }

    /** Returns the value and marks the event handled. */
    public T getData() {
        alreadyHandled = true;
        return data;
    }

    /** Replaces the value; the event counts as not yet handled again. */
    public void setData(T data) {
        this.data = data;
        alreadyHandled = false;
    }

    /** Returns the value without marking the event handled. */
    public T peekContent() {
        return data;
    }

    public boolean isAlreadyHandled() {
        return alreadyHandled;
    }
}
