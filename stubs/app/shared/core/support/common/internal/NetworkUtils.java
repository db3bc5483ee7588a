// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

/** Hands out the SDK's one process-wide state. */
public final class NetworkUtils {
    private static final AdjustState STATE = new AdjustState();

    public static AdjustState getAdjustState() {
        return STATE;
    }
}
