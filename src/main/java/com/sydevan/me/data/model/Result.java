package com.sydevan.me.data.model;

/** The outcome of a backend request: the data on success, else the failure the backend sent. */
public class Result<T> {
    private final T data;
    private final FailureResponse failureResponse;

    public Result(T data) {
        this(data, null);
    }

    private Result(T data, FailureResponse failureResponse) {
        this.data = data;
        this.failureResponse = failureResponse;
    }

    /** A failed result carrying the backend's failure. */
    public static <T> Result<T> failure(FailureResponse failureResponse) {
        return new Result<>(null, failureResponse);
    }

    public boolean isSuccessful() {
        return failureResponse == null;
    }

    public T getData() {
        return data;
    }

    public FailureResponse getFailureResponse() {
        return failureResponse;
    }
}
