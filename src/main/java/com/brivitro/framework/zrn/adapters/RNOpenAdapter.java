package com.brivitro.framework.zrn.adapters;

import android.content.Context;

/**
 * RN页面跳转原生页面适配器
 */
public interface RNOpenAdapter {

    /**
     * 处理open事件
     *
     * @param context current context
     * @param open    open url
     */
    void open(Context context, String open);
}
