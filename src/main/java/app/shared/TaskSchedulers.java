package app.shared;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The Rx scheduler the app runs its background work (database, image and cart tasks) on. */
public final class TaskSchedulers {

    /** RxJava's I/O scheduler. */
    public static final Scheduler io = Schedulers.io();

    private TaskSchedulers() {
    }
}
