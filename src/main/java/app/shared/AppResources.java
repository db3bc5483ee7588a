/*
 * Resolves strings, colours, dimensions, drawables and fonts by resource id against one stored
 * context, so code outside an activity can read them. getInstance lazily builds one shared
 * instance over App.appContext, while the public constructor wraps any other context.
 */
package app.shared;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.sydevan.me.App;

/** Reads the app's resources (strings, colours, drawables, fonts) outside an activity. */
public class AppResources {

    private static AppResources instance;

    private final Context context;

    public AppResources(Context context) {
        this.context = context;
    }

    /** Returns the one instance, over the application context. */
    public static synchronized AppResources getInstance() {
        // Synchronized, so concurrent first calls build one instance. App.appContext must already
        // be set here: the context captured now stays for the life of the process.
        if (instance == null) {
            instance = new AppResources(App.appContext);
        }
        return instance;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public Typeface getFont(int resId) {
        return ResourcesCompat.getFont(context, resId);
    }
}
