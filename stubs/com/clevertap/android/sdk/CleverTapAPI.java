// Stand-in for the CleverTap SDK (not served here): creates notification channels through Android's NotificationManager and records the events pushed to it. Keeps the location the app sets. Only the members the app calls.
package com.clevertap.android.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CleverTapAPI {

    private static CleverTapAPI defaultInstance;

    /** Names and properties of the pushed events, in push order. */
    public final List<String> eventNames = new ArrayList<>();
    public final List<Map<String, Object>> eventProperties = new ArrayList<>();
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

    /** Records an event with its properties. */
    public void pushEvent(String eventName, Map<String, Object> eventActions) {
        eventNames.add(eventName);
        eventProperties.add(eventActions);
    }

    public android.location.Location getLocation() {
        return location;
    }

    /** Keeps the user's location, which CleverTap would attach to the user's profile. */
    public void setLocation(android.location.Location location) {
        this.location = location;
    }
}
