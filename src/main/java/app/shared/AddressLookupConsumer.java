/*
 * Given a user id, asks the backend's geocode endpoint for the place nearest the device's
 * location. On a successful answer with data, it sets an Address on the result live event, holding
 * the device's coordinates and the place's address and name.
 */
package app.shared;

import android.location.Location;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import io.reactivex.functions.Consumer;

/**
 * Looks up the known place nearest to the device's location for the user and hands it on as an
 * address at that location.
 */
public class AddressLookupConsumer implements Consumer<String> {
    public final AppRepository repository;
    public final Location location;
    public final LiveEvent<Address> result;

    public AddressLookupConsumer(AppRepository repository, Location location, LiveEvent<Address> result) {
        this.repository = repository;
        this.location = location;
        this.result = result;
    }

    @Override
    public void accept(String userId) {
        // The location is sent as one string joined by a comma, using the doubles' default text
        // form. For example, 25.2 and 55.3 become "25.2,55.3".
        repository.dataManager.apiClient.service.geocode(location.getLatitude() + "," + location.getLongitude(), userId)
                .enqueue(new NetworkCallback<GeocodeResponse>() {
                    @Override
                    public void onResponse(Result<GeocodeResponse> answer) {
                        // A failed answer, or one without data, sets nothing, so observers of
                        // result get no value from this lookup.
                        if (answer.isSuccessful() && answer.getData() != null) {
                            Address address = new Address();
                            // The coordinates come from the device's location, not from the
                            // answer.
                            address.latitude = location.getLatitude();
                            address.longitude = location.getLongitude();
                            address.fullAddress = answer.getData().getAddress();
                            address.area = answer.getData().getName();
                            result.setValue(address);
                        }
                    }
                });
    }
}
