package app.shared.core.base.common.support;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import app.shared.LiveEvent;

/** Passes on the answer of a location check: its store, or the failure (code, note, actions). */
public class ValidateLocationCallback extends NetworkCallback<LocationValidator> {

    public final CheckoutRepository repository;
    public final LiveEvent<Result<LocationValidator>> validation;

    public ValidateLocationCallback(CheckoutRepository repository, LiveEvent<Result<LocationValidator>> validation) {
        this.repository = repository;
        this.validation = validation;
    }

    @Override
    public void onResponse(Result<LocationValidator> result) {
        validation.setValue(result);
    }
}
