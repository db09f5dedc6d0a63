/*
 * Carries a failed search's cause; result screens receive it over the event bus.
 */
package com.pelravo.android.search.exception;

/**
 * A search that failed: the call or the reading of its answer.
 */
public class FailedToSearchException extends Exception {
    public FailedToSearchException(Throwable cause) {
        super(cause);
    }
}
