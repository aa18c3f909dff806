package com.brivitro.base.http;

import com.brivitro.base.net.callback.NetCallback;

/**
 * 网络回调，T 为返回 JSON 解析成的类型，同 {@link NetCallback}
 */
public abstract class HttpCallback<T> implements NetCallback<T> {
}
