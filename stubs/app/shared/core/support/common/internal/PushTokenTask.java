// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

import android.content.Context;

/** Saves the push token in the SDK's state, for an instance that starts later. */
public final class PushTokenTask implements Runnable {
    private final AdjustState state;
    private final String pushToken;

    public PushTokenTask(AdjustState state, Context context, String pushToken) {
        this.state = state;
        this.pushToken = pushToken;
    }

    @Override
    public void run() {
        state.pushToken = pushToken;
    }
}
