// Stand-in for Google Play services' OnSuccessListener (play-services-tasks is not served here).
package com.google.android.gms.tasks;

/** Hears a task's result. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
