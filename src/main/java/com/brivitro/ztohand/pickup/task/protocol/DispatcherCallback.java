package com.brivitro.ztohand.pickup.task.protocol;

/** Hands a loaded result back to the tab. */
public abstract class DispatcherCallback<T> {
    public abstract void onResult(T result);
}
