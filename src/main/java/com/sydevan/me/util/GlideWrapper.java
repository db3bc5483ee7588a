package com.sydevan.me.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Image loads into views with Glide, described field by field. */
public final class GlideWrapper {

    private GlideWrapper() {
    }

    /**
     * One image load: the URL, a URL tried when it fails, the drawables shown while loading and
     * when both fail, whether it fades in, the scale mode (1: centre crop, else fit centre) and
     * whether it is cut to a circle.
     */
    public static class Builder {
        public String url;
        public String fallbackUrl;
        public Drawable placeholderDrawable;
        public Drawable errorDrawable;
        public boolean animate;
        public int scaleMode;
        public boolean circular;

        public void into(ImageView imageView) {
            RequestBuilder<Drawable> request = Glide.with(imageView).load(url).placeholder(placeholderDrawable);
            if (fallbackUrl != null) {
                request = request.error(Glide.with(imageView).load(fallbackUrl).error(errorDrawable));
            } else {
                request = request.error(errorDrawable);
            }
            request = scaleMode == 1 ? request.centerCrop() : request.fitCenter();
            if (circular) {
                request = request.circleCrop();
            }
            if (animate) {
                request = request.transition(DrawableTransitionOptions.withCrossFade());
            }
            request.into(imageView);
        }
    }
}
