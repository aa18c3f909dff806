package com.velmetia.scanservice.interfaces;

import com.velmetia.scanservice.bean.backdata.BackData;

/**
 * Outcome of a plain licence request: the server's reply (a refused or unverifiable reply has success false), or the
 * error that stopped the request.
 */
public interface OnBackListener {
    void onBack(BackData backData);

    void onError(Throwable e);
}
