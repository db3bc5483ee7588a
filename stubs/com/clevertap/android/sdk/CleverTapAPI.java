// Stand-in for the CleverTap SDK (not served here): creates notification channels through Android's NotificationManager; events pushed to it go nowhere. Keeps the location the app sets. Only the members the app calls.
package com.clevertap.android.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Map;

public final class CleverTapAPI {

    private static CleverTapAPI defaultInstance;

    /** The user's location as the app last set it, null before. */
    private android.location.Location location;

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

    /** Sends nothing: there is no CleverTap account to send an event to. */
    public void pushEvent(String eventName, Map<String, Object> eventActions) {
    }

    public android.location.Location getLocation() {
        return location;
    }

    /** Keeps the user's location, which CleverTap would attach to the user's profile. */
    public void setLocation(android.location.Location location) {
        this.location = location;
    }
}
