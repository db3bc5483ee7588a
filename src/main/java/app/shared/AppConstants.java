package app.shared;

/** App-wide constants. */
public final class AppConstants {

    /** The app's log tag. */
    public static final String TAG = "AppConstants";

    private AppConstants() {
    }
}
