// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

import android.util.Log;

import com.adjust.sdk.LogLevel;

/** The SDK's logger: writes to Android's log under the tag "Adjust" from its level up. */
public final class Logger {
    private static final Logger INSTANCE = new Logger();
    public LogLevel level = LogLevel.INFO;

    public static Logger get() {
        return INSTANCE;
    }

    public void error(String message) {
        if (level.androidLogLevel <= Log.ERROR) {
            Log.e("Adjust", message);
        }
    }
}
