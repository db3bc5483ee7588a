package com.sydevan.me.data.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands its subclass one Result: the body on success, else the backend's
 * failure (its error body, or the transport error's message).
 */
public abstract class NetworkCallback<T> implements Callback<T> {

    public abstract void onResponse(Result<T> result);

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if (response.isSuccessful()) {
            onResponse(new Result<>(response.body()));
            return;
        }
        FailureResponse failure = null;
        try {
            if (response.errorBody() != null) {
                failure = new Gson().fromJson(response.errorBody().charStream(), FailureResponse.class);
            }
        } catch (RuntimeException ignored) {
            // An error body that is not JSON falls back to the status message below.
        }
        onResponse(Result.failure(failure != null ? failure : new FailureResponse(response.message())));
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        onResponse(Result.failure(new FailureResponse(t.getMessage())));
    }
}
