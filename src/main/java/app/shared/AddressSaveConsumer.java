/*
 * Stamps each incoming address with status 1, the current time and the stored country key in upper
 * case, then inserts it through the repository's address DAO.
 */
package app.shared;

import com.sydevan.me.data.db.entity.Address;

import java.util.Locale;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class AddressSaveConsumer implements Consumer {
    public final ApiRepository repository;

    @Override
    public final void accept(Object obj) {
        Address address = (Address) obj;
        Objects.requireNonNull(repository);
        address.status = 1;
        address.updatedAt = System.currentTimeMillis();
        // Locale.ROOT keeps the upper-casing independent of the device language.
        address.countryCode = AppPreferences.getInstance().getCountryKey().toUpperCase(Locale.ROOT);
        repository.dataManager.database.addressDao().insertAddress(address);
    }

    public AddressSaveConsumer(ApiRepository repository) {
        this.repository = repository;
    }
}
