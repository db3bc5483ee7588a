package app.shared;

import com.google.gson.JsonObject;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/** The backend's answer to the app configuration request: kept as the app's, and handed to the live data. */
public class ResponseCallback extends NetworkCallback<JsonObject> {

    public final ViewModelRepositoryImpl repository;
    public final LiveEvent<Result<ConfigHolder>> result;

    public ResponseCallback(ViewModelRepositoryImpl repository, LiveEvent<Result<ConfigHolder>> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<JsonObject> response) {
        result.setValue(response.isSuccessful() && response.getData() != null
                ? new Result<>(repository.repository.configManager.keepConfig(response.getData()))
                : Result.failure(response.getFailureResponse()));
    }
}
