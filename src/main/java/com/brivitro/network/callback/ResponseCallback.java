package com.brivitro.network.callback;

import com.brivitro.base.net.callback.NetCallback;

/**
 * 网络请求回调（主线程），T 为返回 JSON 解析成的类型，同 {@link NetCallback}
 * （接口：第一版代码里有 implements ResponseCallback）
 */
public interface ResponseCallback<T> extends NetCallback<T> {
}
