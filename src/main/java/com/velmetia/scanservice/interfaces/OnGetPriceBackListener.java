package com.velmetia.scanservice.interfaces;

import com.velmetia.scanservice.bean.price.GetPriceBackData;

/**
 * Outcome of price/getPrice: the server's reply (a refused or unverifiable reply has success false), or the
 * error that stopped the request.
 */
public interface OnGetPriceBackListener {
    void onBack(GetPriceBackData backData);

    void onError(Throwable e);
}
