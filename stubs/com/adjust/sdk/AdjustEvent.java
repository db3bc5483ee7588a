// Stand-in for the Adjust SDK's event (attribution service, not rebuilt): the event the app tracks.
package com.adjust.sdk;

/** An event to attribute, by the token Adjust's dashboard gives it. */
public class AdjustEvent {
    public final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
