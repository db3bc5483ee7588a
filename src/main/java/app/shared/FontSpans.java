package app.shared;

import android.content.Context;
import android.text.style.TypefaceSpan;

import androidx.core.content.res.ResourcesCompat;

/** Text spans that set a font. */
public final class FontSpans {

    private FontSpans() {
    }

    /** A span that sets the text in the font resource's typeface. */
    public static TypefaceSpan create(Context context, int fontRes) {
        return new TypefaceSpan(ResourcesCompat.getFont(context, fontRes));
    }
}
