package com.brivitro.pda.device.api;

/**
 * 索引禁用或开启情况回调
 */

public interface IndexCallback
{

    /**
     * 索引禁用或开启回调
     * 
     * @param state 0表示禁用，1表示开启
     */
    void onIndex(int state);
}
