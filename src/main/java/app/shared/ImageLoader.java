package app.shared;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import io.reactivex.Maybe;

/** Loads images with Glide: into views through {@link #with}, or as a drawable through {@link #load}. */
public interface ImageLoader {

    /** Glide's request manager for loads into the view. */
    static RequestManager with(View view) {
        return Glide.with(view);
    }

    /** Glide's request manager for loads in the context. */
    static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /** Loads the image at the URL; empty when there is none. */
    Maybe<Drawable> load(String url);
}
