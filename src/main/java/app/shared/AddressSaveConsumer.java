package app.shared;

import com.sydevan.me.data.db.entity.Address;

import java.util.Locale;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class AddressSaveConsumer implements Consumer {
    public final ApiRepository presenter;

    @Override
    public final void accept(Object obj) {
        ApiRepository analyticsHelper = this.presenter;
        Address address = (Address) obj;
        Objects.requireNonNull(analyticsHelper);
        // Mutates the passed address: status 1, current time and the upper-cased country key are
        // set before the insert.
        address.status = 1;
        address.updatedAt = System.currentTimeMillis();
        address.countryCode = AppPreferences.getInstance().getCountryKey().toUpperCase(Locale.ROOT);
        analyticsHelper.dataManager.database.addressDao().insertAddress(address);
    }

    public AddressSaveConsumer(ApiRepository analyticsHelper) {
        this.presenter = analyticsHelper;
    }
}
