// Stand-in for Play services' Task: an already completed task holding a result or an exception.
// Listeners are delivered on the main thread, and only the one matching the outcome fires.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Task<T> {
    private final T mResult;
    private final Exception mException;

    private Task(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<T>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }
        return new Task<T>(null, exception);
    }

    public Task<T> addOnSuccessListener(final Activity activity, final OnSuccessListener<? super T> listener) {
        if (mException == null) {
            post(activity, new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(mResult);
                }
            });
        }
        return this;
    }

    public Task<T> addOnFailureListener(final Activity activity, final OnFailureListener listener) {
        if (mException != null) {
            post(activity, new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(mException);
                }
            });
        }
        return this;
    }

    // Activity-scoped listeners are dropped once their activity is gone.
    private static void post(final Activity activity, final Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || !activity.isDestroyed()) {
                    delivery.run();
                }
            }
        });
    }
}
