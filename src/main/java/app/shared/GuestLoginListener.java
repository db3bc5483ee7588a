package app.shared;

/**
 * A screen whose action was blocked by a missing network: the no-network snackbar's retry asks it
 * to try again (the guest login, or whichever action it kept).
 */
public interface GuestLoginListener {

    /** Repeats the request that found no network. */
    void onRetry();
}
