package com.velmetia.scanservice.interfaces;

import com.velmetia.scanservice.bean.exchangeBind.SendVerCodeBackData;

/**
 * Outcome of exchangeBind/sendVerCode: the server's reply (a refused or unverifiable reply has success false), or the
 * error that stopped the request.
 */
public interface OnSendVerCodeBackListener {
    void onBack(SendVerCodeBackData backData);

    void onError(Throwable e);
}
