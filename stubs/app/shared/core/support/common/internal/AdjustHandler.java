// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

/** The running SDK instance: tracks whether the app is in the foreground and keeps the push token. */
public final class AdjustHandler {
    public final AdjustConfigBuilder config;
    public boolean enabled = true;
    public boolean foreground;
    public String pushToken;

    public AdjustHandler(AdjustConfigBuilder config) {
        this.config = config;
        if (config.preLaunchActions != null) {
            for (Runnable action : config.preLaunchActions) {
                action.run();
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPushToken(String token, boolean preSaved) {
        pushToken = token;
    }

    public void onResume() {
        foreground = true;
    }

    public void onPause() {
        foreground = false;
    }
}
