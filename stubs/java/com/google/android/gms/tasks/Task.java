// Stand-in for gms tasks' Task: completes once, and calls its success or failure listeners whether
// they were added before or after it completed.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            // Runs at once on this thread; gms posts listeners to the main thread.
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public void setResult(T value) {
        // A repeat is ignored; TaskCompletionSource.setResult throws instead.
        if (complete) return;
        complete = true;
        result = value;
        for (OnSuccessListener<? super T> listener : successListeners) listener.onSuccess(value);
    }

    public void setException(Exception e) {
        if (complete) return;
        complete = true;
        exception = e;
        for (OnFailureListener listener : failureListeners) listener.onFailure(e);
    }
}
