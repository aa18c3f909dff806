/*
 * Holds the cloud-service switches in one process-wide instance. fetchConfig asks the remote
 * config API for a map of switch keys to values. cacheResponse stores each string value through
 * SPUtil and rebuilds two in-memory maps, one holding each switch's flag and one its data string.
 * getFlag and getData read those maps first and otherwise parse the persisted JSON. One lock
 * guards every rebuild and lookup, so the getters never observe a half-built cache.
 */
package com.brivitro.ztohand.cloudswitch;

import android.util.Log;

import com.telrovik.RecordLogger;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.SPUtil;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.config.api.OtherConfigApi;
import com.brivitro.ztohand.config.api.SwitchResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CloudSwitchConfig {

    public static final String SWITCH_CONFIG_KEY = "cloud_service_switch_config";// 云服务开关配置
    public static final String CHANGE_MSG_TYPE_KEY = "cloud_service_chang_msg_type";// 可切换业务类型的key

    /**
     * Created eagerly at class load, so getInstance needs no null check or locking, and every
     * caller shares the same two caches.
     */
    private static volatile CloudSwitchConfig INSTANCE = new CloudSwitchConfig();

    /**
     * 开关名称为K，开关值为V
     */
    private volatile Map<String, Boolean> flagCache = new HashMap<>();
    /**
     * 开关名称为K，开关数据为V
     */
    private volatile Map<String, String> dataCache = new HashMap<>();
    private final Object lock = new Object();

    private CloudSwitchConfig() {
    }

    public static CloudSwitchConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Starts one remote fetch. Its inner callback rebuilds the caches before notifying the caller,
     * and the callback may be null.
     */
    public void fetchConfig(final NetCallback<Map<String, Boolean>> callback) {

        OtherConfigApi.getOtherConfigByHost(new NetCallback<Response<Map<String, Object>>>() {
            @Override
            public void onSuccess(Response<Map<String, Object>> response) {
                RecordLogger.record(getClass().getName(), "云接口返回信息", "", new Date(), new Date(),
                        "云接口请求成功 data---" + JsonUtil.toJson(response));
                // The caller's onSuccess always fires. A rejected or empty result hands over the
                // cleared cache, so the getters fall back to persisted values.
                cacheResponse(response);
                if (callback != null) {
                    // Passes the live flagCache map itself, so its contents change on the next
                    // rebuild or getFlag fallback.
                    callback.onSuccess(flagCache);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                RecordLogger.record(getClass().getName(), "云接口返回信息", "", new Date(), new Date(),
                        "云接口请求失败 code---" + code + " msg---" + msg);
                // Clearing on failure drops the previous fetch's values, so later lookups re-read
                // the persisted strings.
                cacheResponse(null);
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    /**
     * 缓存开关配置
     */
    private boolean cacheResponse(Response<Map<String, Object>> response) {
        synchronized (lock) {
            flagCache.clear();
            dataCache.clear();

            // Both maps were cleared just above, so a rejected, failed or empty response leaves
            // nothing in memory and returns false.
            if (response == null || !response.isSuccess() || CollectionUtil.isEmpty(response.getResult())) {
                return false;
            }

            Map<String, Object> data = response.getResult();
            Set<Map.Entry<String, Object>> sets = data.entrySet();
            for (Map.Entry<String, Object> entry : sets) {

                String key = entry.getKey();
                Object value = entry.getValue();
                // A null value deletes the persisted entry for that key, leaving the getters
                // nothing stored to fall back on for it.
                if (value == null) {
                    SPUtil.remove(key);
                    continue;
                }

                Log.v("dealData", "key:" + key + "\tvalue:" + value);
                // The dispatchUploadDto key and any non-String value, such as a nested map, are
                // neither persisted nor cached. A lookup for such a key falls back to whatever
                // string was persisted earlier.
                if ("dispatchUploadDto".equals(key) || !(value instanceof String)) {
                    continue;
                }

                // Stored before parsing, so the raw string is kept even when it yields no
                // SwitchResponse and nothing is added to the maps.
                SPUtil.putString(key, (String) value);// 开关缓存

                // 开关解析处理
                SwitchResponse switchResponse = JsonUtil.fromJson((String) value, SwitchResponse.class);
                if (switchResponse != null) {
                    // The switch's data string also feeds SwitchConfig's template cache under the
                    // same key.
                    SwitchConfig.getInstance().cacheVasTemplate(key, switchResponse.getData());
                    flagCache.put(key, switchResponse.isFlag());
                    dataCache.put(key, switchResponse.getData());
                }
            }

            return true;
        }
    }

    /**
     * On a miss (empty map or absent key) this parses the persisted JSON and memoizes the flag.
     * With nothing parseable it returns false without caching, so the next call retries.
     */
    public Boolean getFlag(String key) {
        synchronized (lock) {
            if (CollectionUtil.isEmpty(flagCache) || !flagCache.containsKey(key)) {
                SwitchResponse response = JsonUtil.fromJson(SPUtil.getString(key), SwitchResponse.class);
                if (response != null) {
                    if (flagCache != null) {
                        flagCache.put(key, response.isFlag());
                    }
                    return response.isFlag();
                }

                return false;
            }

            return flagCache.get(key);
        }
    }

    /**
     * Uses the same lookup order as getFlag, but returns the data string, and "" when nothing can
     * be parsed.
     */
    public String getData(String key) {
        synchronized (lock) {
            if (CollectionUtil.isEmpty(dataCache) || !dataCache.containsKey(key)) {
                SwitchResponse response = JsonUtil.fromJson(SPUtil.getString(key), SwitchResponse.class);
                if (response != null) {
                    if (dataCache != null) {
                        dataCache.put(key, response.getData());
                    }
                    return response.getData();
                }

                return "";
            }

            return dataCache.get(key);
        }
    }
}
