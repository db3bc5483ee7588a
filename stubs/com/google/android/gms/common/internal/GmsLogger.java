// Stand-in for GmsLogger of Google Play services' basement library (play-services-basement, not on
// the class path offline): writes to Android's log.
package com.google.android.gms.common.internal;

import android.util.Log;

/** Logs messages after one prefix. */
public final class GmsLogger {

    private final String prefix;

    public GmsLogger(String tag, String prefix) {
        this.prefix = prefix;
    }

    /** Logs the message, after the prefix, as a warning under the tag. */
    public void w(String tag, String message) {
        Log.w(tag, prefix + message);
    }
}
