package app.shared;

import java.util.concurrent.Callable;

/** Reads, off the main thread, the user the current location's address is looked up for. */
public class AddressLookupTask implements Callable<String> {
    public final AppRepository repository;

    public AddressLookupTask(AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public String call() {
        return repository.dataManager.preferences.getUserId();
    }
}
