// Stand-in for the Facebook SDK's check that the SDK is initialized (Validate.sdkInitialized), which
// the profile runs before it reads the SDK's application context; the SDK is not served. Here
// initializing is taking the app's context.
package app.core.lib.common.shared.util;

import com.sydevan.me.App;

public final class SdkValidator {

    private SdkValidator() {
    }

    /** Makes sure the SDK holds the application's context. */
    public static void ensureInitialized() {
        if (ContextHolder.applicationContext == null) {
            ContextHolder.applicationContext = App.appContext;
        }
    }
}
