package com.brivitro.ztohand.messagecenter;

/**
 * 一次业务请求，可以取消；取消后不再回调
 */
public interface IZTOTask {

    void cancel();

    boolean isCanceled();
}
