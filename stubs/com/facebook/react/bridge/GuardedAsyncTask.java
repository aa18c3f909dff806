package com.facebook.react.bridge;

import android.os.AsyncTask;

/**
 * Stand-in for React Native's bridge: an AsyncTask whose exceptions go to the module exception
 * handler instead of crashing the app.
 */
public abstract class GuardedAsyncTask<Params, Progress> extends AsyncTask<Params, Progress, Void> {

    private final NativeModuleCallExceptionHandler mExceptionHandler;

    protected GuardedAsyncTask(NativeModuleCallExceptionHandler exceptionHandler) {
        mExceptionHandler = exceptionHandler;
    }

    @SafeVarargs
    @Override
    protected final Void doInBackground(Params... params) {
        try {
            doInBackgroundGuarded(params);
        } catch (RuntimeException e) {
            mExceptionHandler.handleException(e);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected abstract void doInBackgroundGuarded(Params... params);
}
