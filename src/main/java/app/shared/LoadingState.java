package app.shared;

/**
 * The state of the app's backend requests as the screens follow it: whether one is in progress,
 * and the HTTP status of a failed one (304: nothing changed), 0 without one.
 */
public class LoadingState {
    private final Boolean progress;
    private int error;

    public LoadingState(Boolean progress, int error) {
        this.progress = progress;
        this.error = error;
    }

    public Boolean getProgress() {
        return progress;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
