package com.brivitro.base.zbus;

import android.content.Context;

/**
 * 模块的总线对象：一个模块（host）一个，处理 "host/kind/name" 形式的路径。
 * 子类按路径处理自己的数据和动作，不认识的路径交给这里的默认实现（走 ZBus 的错误路径）。
 */
public abstract class BusObject {

    /**
     * 同步取数据（ZBus.callData）。不认识的路径返回 {@link ZBus#NOT_FOUND}。
     */
    public Object doDataEvent(Context context, String path, Object params) {
        return ZBus.NOT_FOUND;
    }

    /**
     * 异步调用（ZBus.asyncCallData）。不认识的路径回调 onFail(ZBus.ERROR_PATH_NOT_FOUND)。
     */
    public void doAsyncEvent(Context context, String path, AsyncCallResultListener listener, Object params) {
        if (listener != null) {
            listener.onFail(ZBus.ERROR_PATH_NOT_FOUND, "no bus path " + path);
        }
    }
}
