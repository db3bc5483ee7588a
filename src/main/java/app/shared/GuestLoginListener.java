package app.shared;

/** A screen whose no-network message offers a retry: the retry repeats the screen's pending action. */
public interface GuestLoginListener {
    void onRetry();
}
