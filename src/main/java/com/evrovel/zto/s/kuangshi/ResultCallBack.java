package com.evrovel.zto.s.kuangshi;

/**
 * Answer of a face service call made for the Megvii liveness screen.
 */
public interface ResultCallBack {
    void onSuccess(Object object);

    void onFail(String msg);
}
