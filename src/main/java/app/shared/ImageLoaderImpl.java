package app.shared;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.sydevan.me.App;

import io.reactivex.Maybe;

/** The app's image loader: Glide over the application context. Loads block, so subscribe off the main thread. */
public class ImageLoaderImpl implements ImageLoader {

    @Override
    public Maybe<Drawable> load(String url) {
        return Maybe.fromCallable(() -> Glide.with(App.appContext).load(url).submit().get());
    }
}
