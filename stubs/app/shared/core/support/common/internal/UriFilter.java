// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

import android.net.Uri;

/** Decides whether a deferred deep link is opened. */
public interface UriFilter {
    boolean allow(Uri uri);
}
