package com.velmetia.scanservice.interfaces;

import com.velmetia.scanservice.bean.alltel.AlltelBackData;

/**
 * Outcome of servicetel/alltel: the server's reply (a refused or unverifiable reply has success false), or the
 * error that stopped the request.
 */
public interface OnAlltelBackListener {
    void onBack(AlltelBackData backData);

    void onError(Throwable e);
}
