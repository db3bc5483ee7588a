// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

import android.content.Context;

/** Finishes start-up once the instance is stored: hands it the push token that came first. */
public final class AdjustInitTask implements Runnable {
    private final AdjustState state;

    public AdjustInitTask(AdjustState state, Context context) {
        this.state = state;
    }

    @Override
    public void run() {
        if (state.adjustInstance != null && state.pushToken != null) {
            state.adjustInstance.setPushToken(state.pushToken, true);
        }
    }
}
