package com.brivitro.framework.zrn.utils;

import com.brivitro.framework.store.NamedKeyValueStore;
import com.brivitro.framework.tools.ResourceHelper;

/**
 * RN 页面持久化的数据（SharedPreferences "LEGO_ZRN_STORE"）
 */
public class RNDataManager extends NamedKeyValueStore {

    private static RNDataManager instance;

    private RNDataManager() {
        super(ResourceHelper.getContext(), "LEGO_ZRN_STORE");
    }

    public static synchronized RNDataManager getInstance() {
        if (instance == null) {
            instance = new RNDataManager();
        }
        return instance;
    }
}
