package com.velmetia.scanservice.interfaces;

import com.velmetia.scanservice.bean.reset.ResetUUIDBackData;

/**
 * Outcome of member2/resetUuid: the server's reply (a refused or unverifiable reply has success false), or the
 * error that stopped the request.
 */
public interface OnResetUUIDBackListener {
    void onBack(ResetUUIDBackData backData);

    void onError(Throwable e);
}
