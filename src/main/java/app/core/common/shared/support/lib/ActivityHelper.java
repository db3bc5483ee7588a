package app.core.common.shared.support.lib;

import android.os.Build;

/** Facts about the device the activities run on. */
public final class ActivityHelper {

    /** The Android API level of the device. */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private ActivityHelper() {
    }
}
