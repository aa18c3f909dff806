package com.brivitro.pda.device.api;

/**
 * 键值对回调接口
 * 
 */

public interface PairCallback
{

    /**
     * 返回键值对数据
     * 
     * @param key 键
     * @param value 值
     */
    void onPair(String key, String value);
}
