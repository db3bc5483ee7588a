package app.shared;

/** A screen whose network-error snackbar offers a retry: it repeats the request that found no network. */
public interface GuestLoginListener {

    /** Repeats the request that found no network. */
    void onRetry();
}
