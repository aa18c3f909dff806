/*
 * Callback through which print logic reports errors and toggles loading and cancelable states.
 */
package com.brivitro.ztohand.pickup.collection.printform;

/**
 * 打印页面Callback
 */
public interface PrintFormCallback {

    void onPrintError(String errorMsg);

    void setLoading(boolean isLoading);

    void setCancelable(boolean cancelable);
}
