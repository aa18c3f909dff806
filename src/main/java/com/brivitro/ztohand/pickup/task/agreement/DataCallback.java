package com.brivitro.ztohand.pickup.task.agreement;

/** A protocol customer's orders were loaded onto it. */
public abstract class DataCallback {
    public abstract void onLoadData();
}
