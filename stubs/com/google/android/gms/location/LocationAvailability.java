// Stand-in for Google Play services' LocationAvailability (needs Play services on the device):
// whether fixes are available.
package com.google.android.gms.location;

/** Whether the device can deliver fixes now. */
public final class LocationAvailability {
}
