package com.pelravo.android;

/**
 * Receives the result of an asynchronous step, such as a dialog's answer.
 */
public interface Callback<T> {
    void onResult(T result);
}
