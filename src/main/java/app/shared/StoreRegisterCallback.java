package app.shared;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

/** The backend's answer to registering a store as the order's target: the address it answers with, or the failure. */
public class StoreRegisterCallback extends NetworkCallback<Address> {
    public final AppRepository repository;
    public final Store store;
    public final LiveEvent<Result<Address>> result;

    public StoreRegisterCallback(AppRepository repository, Store store, LiveEvent<Result<Address>> result) {
        this.repository = repository;
        this.store = store;
        this.result = result;
    }

    @Override
    public void onResponse(Result<Address> answer) {
        result.setValue(answer);
    }
}
