// Stand-in for the Facebook SDK's holder of its settings (FacebookSdk's logging behaviours and
// application context), which the profile's rows are inflated through; the SDK is not served.
// The context is the app's, set by SdkValidator.ensureInitialized().
package app.core.lib.common.shared.util;

import android.content.Context;

import com.facebook.LoggingBehavior;

import java.util.HashSet;

public final class ContextHolder {

    /** The kinds of logging the SDK is set to: none. */
    public static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>();

    /** The application's context, once the SDK is initialized. */
    public static Context applicationContext;

    private ContextHolder() {
    }
}
