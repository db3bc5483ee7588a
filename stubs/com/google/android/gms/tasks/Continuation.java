// Stand-in for Continuation of Google Play services' tasks library (play-services-tasks, not on the
// class path offline).
package com.google.android.gms.tasks;

/** Work run when a task ends, turning the ended task into the next result. */
public interface Continuation<TResult, TContinuationResult> {

    TContinuationResult then(Task<TResult> task) throws Exception;
}
