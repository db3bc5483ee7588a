/*
 * Holds a shared lock object and a static wrapContext that returns the given context itself on
 * every path, after reading its resources when it is neither a wrapper nor backed by tint
 * resources.
 */
package app.shared;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.widget.VectorEnabledTintResources;

public class ThemedContextWrapper extends ContextWrapper {
    public static final Object LOCK = new Object();

    protected ThemedContextWrapper() {
        super(null);
    }

    public static Context wrapContext(Context context) {
        if (!(context instanceof ThemedContextWrapper || context.getResources() instanceof VectorEnabledTintResources)) {
            context.getResources();
            int flags = VectorEnabledTintResources.MAX_SDK_WHERE_REQUIRED;
        }

        return context;
    }
}
