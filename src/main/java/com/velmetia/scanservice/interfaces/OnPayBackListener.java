package com.velmetia.scanservice.interfaces;

import com.velmetia.scanservice.bean.backdata.BackData;

/**
 * Outcome of a payment: the server's reply (a refused or unverifiable reply has success false), or the
 * error that stopped the request.
 */
public interface OnPayBackListener {
    void onBack(BackData backData);

    /** The pay SDK's outcome, on the main thread. */
    void onSuccess(BackData backData);

    void onError(Throwable e);
}
