package com.brivitro.ztohand.web.newweb;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 页面存取的临时数据（h5_to_nativeSetWebStorageData / GetWebStorageData），H5 页面关闭时清空
 */
public class WebStorageData {

    private static final WebStorageData instance = new WebStorageData();

    private final Map<String, String> data = new HashMap<>();

    WebStorageData() {
    }

    public static WebStorageData getInstance() {
        return instance;
    }

    public synchronized void putData(String key, String value) {
        data.put(key, value);
    }

    public synchronized String getData(String key) {
        return data.get(key);
    }

    public synchronized void clear() {
        data.clear();
    }
}
