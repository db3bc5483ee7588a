// Stand-in for Google Play services' Tasks (play-services-tasks is not served here): finished tasks.
package com.google.android.gms.tasks;

/** Makes finished tasks. */
public final class Tasks {

    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }
}
