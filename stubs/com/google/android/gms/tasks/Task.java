// Stand-in for Task of Google Play services' tasks library (play-services-tasks, not on the class path
// offline): the result of an asynchronous Play services call.
package com.google.android.gms.tasks;

/** An asynchronous operation that ends with a result of type TResult. */
public abstract class Task<TResult> {
}
