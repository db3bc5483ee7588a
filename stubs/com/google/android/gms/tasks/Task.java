// Stand-in for Google Play services' Task (play-services-tasks is not in the local repository):
// the result of an asynchronous call of the location and Places stand-ins, which complete it at
// once with the value they computed.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** A call's outcome: its result once complete; listeners added before or after hear it. */
public class Task<T> {
    private boolean complete;
    private T result;
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();

    /** A task already complete with the result. */
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    /** Completes the task and hands the result to the listeners waiting for it. */
    public void setResult(T result) {
        this.result = result;
        complete = true;
        for (OnSuccessListener<? super T> listener : new ArrayList<>(listeners)) {
            listener.onSuccess(result);
        }
        listeners.clear();
    }

    public boolean isComplete() {
        return complete;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (complete) {
            listener.onSuccess(result);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** As {@link #addOnSuccessListener(OnSuccessListener)}; the listener goes with the activity. */
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }
}
