package app.shared.core.base.common.support;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;

import app.shared.LiveEvent;

/** Passes on the answer of a store check, as a location check's. */
public class ValidateStoreCallback extends ValidateLocationCallback {

    public ValidateStoreCallback(CheckoutRepository repository, LiveEvent<Result<LocationValidator>> validation) {
        super(repository, validation);
    }
}
