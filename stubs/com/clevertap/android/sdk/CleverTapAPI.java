// Stand-in for the CleverTap SDK (not served here): creates notification channels through Android's NotificationManager. Only the members the app calls.
package com.clevertap.android.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class CleverTapAPI {

    static String currentActivity;
    private static CleverTapAPI defaultInstance;

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new CleverTapAPI();
        }
        return defaultInstance;
    }

    public static void createNotificationChannel(Context context, String channelId, CharSequence name,
                                                 String description, int importance, boolean showBadge) {
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        channel.setDescription(description);
        channel.setShowBadge(showBadge);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
