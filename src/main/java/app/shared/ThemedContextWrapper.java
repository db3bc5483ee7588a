package app.shared;

import android.content.Context;
import android.content.ContextWrapper;

public class ThemedContextWrapper extends ContextWrapper {
    public static final Object LOCK = new Object();

    protected ThemedContextWrapper() {
        super(null);
    }

    /**
     * Always returns the given context unchanged. A null context throws on getResources.
     */
    public static Context wrapContext(Context context) {
        if (!(context instanceof ThemedContextWrapper || context.getResources() instanceof TintedResources)) {
            context.getResources();
            int flags = VectorTintedResources.flags;
        }

        return context;
    }
}
