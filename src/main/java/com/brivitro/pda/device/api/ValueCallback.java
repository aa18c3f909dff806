package com.brivitro.pda.device.api;

/**
 * 单数据返回值回调接口
 */

public interface ValueCallback
{

    /**
     * 返回数据
     * 
     * @param value 数据
     */
    void onValue(String value);
}
