package app.shared.modules.core.support.common;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

import app.shared.AppRepository;

/** The store a deep link names (by id or number), or why it can't be had, for the live data. */
public class StoreByIdCallback extends NetworkCallback<Store> {
    public final AppRepository repository;
    public final MutableLiveData<Result<Store>> result;
    public final String storeId;

    public StoreByIdCallback(AppRepository repository, MutableLiveData<Result<Store>> result, String storeId) {
        this.repository = repository;
        this.result = result;
        this.storeId = storeId;
    }

    @Override
    public void onResponse(Result<Store> answer) {
        result.setValue(answer);
    }
}
