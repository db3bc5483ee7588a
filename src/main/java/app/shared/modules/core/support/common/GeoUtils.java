package app.shared.modules.core.support.common;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** Checks a point against an area drawn as a polygon of map points. */
public final class GeoUtils {

    private GeoUtils() {
    }

    /**
     * Whether the point lies inside the polygon (even-odd rule over its edges, the last point
     * joined to the first). An area of fewer than three points holds nothing. With onEdge, a point
     * on an edge counts as inside.
     */
    public static boolean isInsideRegion(double latitude, double longitude, List<LatLng> polygon, boolean onEdge) {
        if (polygon == null || polygon.size() < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            double cross = (b.latitude - a.latitude) * (longitude - a.longitude) - (b.longitude - a.longitude) * (latitude - a.latitude);
            boolean between = Math.min(a.latitude, b.latitude) <= latitude && latitude <= Math.max(a.latitude, b.latitude)
                    && Math.min(a.longitude, b.longitude) <= longitude && longitude <= Math.max(a.longitude, b.longitude);
            if (cross == 0 && between) {
                return onEdge;
            }
            if ((a.latitude > latitude) != (b.latitude > latitude)
                    && longitude < (b.longitude - a.longitude) * (latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
