// Stand-in for com.google.android.gms.tasks.Task (Google Play services Tasks), which cannot be had here: the
// result of a finished piece of work. Completion listeners are called on the main looper, as the real Task
// calls them by default.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A task that finished with this result. */
    public static <TResult> Task<TResult> succeeded(TResult result) {
        return new Task<>(result, null);
    }

    /** A task that finished with this failure. */
    public static <TResult> Task<TResult> failed(Exception exception) {
        return new Task<>(null, exception);
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The result; a failed task throws, as the real one does (wrapped in an IllegalStateException). */
    public TResult getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }
}
