package app.shared;

import com.sydevan.me.data.model.geocoder.Location;

/** The known place nearest to a point: its name, address and position. */
public class GeocodeResponse {
    private String name;
    private String address;
    private Location location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }
}
