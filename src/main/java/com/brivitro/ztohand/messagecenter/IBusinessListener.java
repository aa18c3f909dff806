package com.brivitro.ztohand.messagecenter;

/**
 * 业务请求结果：成功、服务端返回的错误、请求本身失败（网络等）
 */
public interface IBusinessListener<T> {

    void success(IZTOTask task, T result);

    void error(IZTOTask task, ZTORetError ret);

    void aborted(IZTOTask task, ZTOBusinessException e);
}
