package com.brivitro.framework.zrn;

import com.brivitro.framework.zrn.adapters.RNOpenAdapter;
import com.brivitro.framework.zrn.adapters.RNUrlAdapter;

/**
 * 应用提供给 ZRN 的适配器：打开非 RN 的页面、宝盒地址转换
 */
public class LegoReactAdapter {

    private static final LegoReactAdapter instance = new LegoReactAdapter();

    private RNOpenAdapter rnOpenAdapter;
    private RNUrlAdapter rnUrlAdapter;

    public static LegoReactAdapter getInstance() {
        return instance;
    }

    public RNOpenAdapter getRnOpenAdapter() {
        return rnOpenAdapter;
    }

    public void setRnOpenAdapter(RNOpenAdapter rnOpenAdapter) {
        this.rnOpenAdapter = rnOpenAdapter;
    }

    public RNUrlAdapter getRnUrlAdapter() {
        return rnUrlAdapter;
    }

    public void setRnUrlAdapter(RNUrlAdapter rnUrlAdapter) {
        this.rnUrlAdapter = rnUrlAdapter;
    }
}
