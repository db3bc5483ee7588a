/*
 * Forwards the result of the address check done before Google Pay, unchanged, into the LiveEvent
 * it was built with, where an observer picks it up.
 */
package app.shared.core.base.common.support;

import com.google.gson.JsonObject;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import app.shared.LiveEvent;

/** Passes on the answer of the address check before Google Pay. */
public class PreCheckCallback extends NetworkCallback<JsonObject> {

    public final CheckoutRepository repository;
    public final LiveEvent<Result<JsonObject>> preCheck;

    public PreCheckCallback(CheckoutRepository repository, LiveEvent<Result<JsonObject>> preCheck) {
        this.repository = repository;
        this.preCheck = preCheck;
    }

    @Override
    public void onResponse(Result<JsonObject> result) {
        // Success and failure alike arrive as one Result, so the observer must check isSuccessful.
        preCheck.setValue(result);
    }
}
