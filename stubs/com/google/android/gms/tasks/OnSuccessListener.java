// Stand-in for Google Play services' OnSuccessListener (play-services-tasks is not in the local
// repository): hears a task's result.
package com.google.android.gms.tasks;

/** Hears the result of a successful task. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
