package com.brivitro.ztohand.smssend.send;

/**
 * 只要结果或失败原因的请求回调
 */
public class NetUtil {

    public interface Callback<T> {
        void success(T data);

        void fail(String errorMessage);
    }
}
