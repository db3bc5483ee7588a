// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

import java.util.ArrayList;
import java.util.List;

/** The SDK's process-wide state: the running instance and the actions queued before it starts. */
public final class AdjustState {
    public AdjustHandler adjustInstance;
    public List<Runnable> preLaunchActions = new ArrayList<>();
    public String pushToken;

    /** True once the instance exists; otherwise logs that the named action came too early. */
    public boolean checkInitialized(String action) {
        if (adjustInstance == null) {
            Logger.get().error("Adjust not initialized, can't perform " + action);
            return false;
        }
        return true;
    }

    public boolean isActive() {
        return adjustInstance != null && adjustInstance.isEnabled();
    }
}
