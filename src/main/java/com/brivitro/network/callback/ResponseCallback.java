package com.brivitro.network.callback;

import com.brivitro.base.net.callback.NetCallback;

/**
 * 网络请求回调（主线程），T 为返回 JSON 解析成的类型，同 {@link NetCallback}
 */
public abstract class ResponseCallback<T> implements NetCallback<T> {
}
