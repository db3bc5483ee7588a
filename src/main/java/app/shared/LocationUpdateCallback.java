/*
 * Receives location updates. It passes the last fix to the helper's listener and then stops
 * updates through the helper. Without a fix or a listener it only logs.
 */
package app.shared;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class LocationUpdateCallback extends LocationCallback {

  public final LocationHelper locationHelper;

  public LocationUpdateCallback(LocationHelper locationHelper) {
    this.locationHelper = locationHelper;
  }

  @Override
  public void onLocationAvailability(final LocationAvailability locationAvailability) {
    super.onLocationAvailability(locationAvailability);
  }

  @Override
  public void onLocationResult(final LocationResult locationResult) {
    super.onLocationResult(locationResult);
    Location lastLocation = locationResult.getLastLocation();
    // Updates keep running when the fix or the listener is null, since stopLocationUpdates is
    // called only in this branch.
    if (lastLocation != null && locationHelper.listener != null) {
      Log.d("GPS_UTILS", lastLocation.getLatitude() + "" + lastLocation.getLongitude());
      locationHelper.listener.onLocationReceived(lastLocation);

      // Stop location updates after getting the result
      locationHelper.stopLocationUpdates();
    } else {
      Log.d("GPS_UTILS", "onLocationResult: Null");
    }
  }
}
