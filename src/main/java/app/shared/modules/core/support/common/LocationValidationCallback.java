package app.shared.modules.core.support.common;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import app.shared.AppRepository;

/** Whether the order's target can be served from the home screen, and by which store, for the live data. */
public class LocationValidationCallback extends NetworkCallback<LocationValidator> {
    public final AppRepository repository;
    public final MutableLiveData<Result<LocationValidator>> result;

    public LocationValidationCallback(AppRepository repository, MutableLiveData<Result<LocationValidator>> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<LocationValidator> answer) {
        result.setValue(answer);
    }
}
