package com.brivitro.framework.zrn.adapters;

/**
 * RN地址适配器
 */
public interface RNUrlAdapter {

    /**
     * 生成RN运行时地址
     *
     * @param url RN接口地址
     * @return 返回包装后的RN运行时地址
     */
    String url(String url);
}
