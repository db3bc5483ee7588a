// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

/** The running SDK instance. It sends nothing, so the push token and the app's foreground state change nothing. */
public final class AdjustHandler {

    public AdjustHandler(AdjustConfigBuilder config) {
        if (config.preLaunchActions != null) {
            for (Runnable action : config.preLaunchActions) {
                action.run();
            }
        }
    }

    public boolean isEnabled() {
        return true;
    }

    public void setPushToken(String token, boolean preSaved) {
    }

    public void trackEvent(com.adjust.sdk.AdjustEvent event) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
