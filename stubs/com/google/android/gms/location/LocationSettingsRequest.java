// Stand-in for Google Play services' LocationSettingsRequest (needs Play services on the device):
// the location settings a request needs; held by the app's location helper.
package com.google.android.gms.location;

/** The location settings the app's requests need. */
public final class LocationSettingsRequest {
}
