// Stand-in for Google Play services' SettingsClient (needs Play services on the device): checks
// the device's location settings; held by the app's location helper.
package com.google.android.gms.location;

/** The device's location settings. */
public final class SettingsClient {
}
