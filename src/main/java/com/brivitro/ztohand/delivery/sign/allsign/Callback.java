package com.brivitro.ztohand.delivery.sign.allsign;

/**
 * 一次查询的结果：成功给数据和提示，失败给错误码与原因
 */
public interface Callback<T> {

    void onFinish(T data, String message);

    void onFail(ResponseCode code);
}
