package com.velmetia.scanservice.interfaces;

import com.velmetia.scanservice.bean.myorder.MyOrderBackData;

/**
 * Outcome of order2/getMyOrder: the server's reply (a refused or unverifiable reply has success false), or the
 * error that stopped the request.
 */
public interface OnGetMyOrderBackListener {
    void onBack(MyOrderBackData backData);

    void onError(Throwable e);
}
