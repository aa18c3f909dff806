package com.milavan.sdk.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.Toasts;

import workflow.Cancelable;
import workflow.ErrorListener;

/**
 * The SDK's default handling of a failed request flow: the error's message as a toast on the
 * main thread, and flows bound to a screen that stop once it is gone.
 */
public class ApiHandler {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ErrorListener defaultErrorListener() {
        return new ErrorListener() {
            @Override
            public void onError(final Throwable throwable) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        new TopExceptionHanlder(CourierSDK.instance().getApplicationContext()).handleException(throwable);
                    }
                });
            }
        };
    }

    public static Cancelable<Activity> defaultCancelable(final Activity activity) {
        return new Cancelable<Activity>() {
            @Override
            public Activity getContext() {
                return activity;
            }

            @Override
            public boolean isCanceled() {
                return activity == null || activity.isFinishing() || activity.isDestroyed();
            }
        };
    }

    public static <F extends Fragment> Cancelable<F> defaultCancelable(final F fragment) {
        return new Cancelable<F>() {
            @Override
            public F getContext() {
                return fragment;
            }

            @Override
            public boolean isCanceled() {
                return fragment == null || !fragment.isAdded() || fragment.isDetached();
            }
        };
    }

    public static void onError(final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toasts.showShort(message);
            }
        });
    }
}
