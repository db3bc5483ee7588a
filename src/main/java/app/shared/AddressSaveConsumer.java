package app.shared;

import com.sydevan.me.data.db.entity.Address;

import java.util.Objects;

public final class AddressSaveConsumer implements ObjectConsumer {
    public final AnalyticsHelper presenter;

    @Override
    public final void accept(Object obj) {
        AnalyticsHelper analyticsHelper = this.presenter;
        Address address = (Address) obj;
        Objects.requireNonNull(analyticsHelper);
        // Mutates the passed address: status 1, current time and the upper-cased country key are
        // set before the insert.
        address.status = 1;
        address.updatedAt = System.currentTimeMillis();
        address.countryCode = AppPreferences.getInstance().getCountryKey().toUpperCase();
        ((AddressDaoImpl) analyticsHelper.dataManager.database.addressDao()).insertAddress(address);
    }

    public AddressSaveConsumer(AnalyticsHelper analyticsHelper) {
        this.presenter = analyticsHelper;
    }
}
