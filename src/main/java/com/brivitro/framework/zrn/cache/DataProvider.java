/*
 * Keeps one version record per app key in a named persistent key-value store. An in-memory map
 * sits in front of the store, so each key is read and parsed from storage at most once. Records
 * are stored as JSON under the app key, and the last sync time as a long under a prefixed key.
 */
package com.brivitro.framework.zrn.cache;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.brivitro.framework.store.NamedKeyValueStore;
import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

public class DataProvider extends NamedKeyValueStore {

    private static final String NAME = "LEGO_ZRN_DATA";
    private static final DataProvider mInstance = new DataProvider();

    private final ArrayMap<String, RnVersionResult> cacheMap = new ArrayMap<>();

    public static DataProvider getInstance() {
        return mInstance;
    }

    private DataProvider() {
        super(ResourceHelper.getContext(), NAME);
    }

    /**
     * Never returns null: an unknown or unparsable key gets a new record holding only the key, and
     * that record is written back at once. Callers all share the cached instance, so changes made
     * to it are seen by every later caller.
     */
    @NonNull
    public RnVersionResult getCache(String appKey) {
        synchronized (this) {
            RnVersionResult result = cacheMap.get(appKey);
            if (result == null) {
                String json = getString(appKey);
                result = RnVersionResult.fromJson(json);
                if (result == null) {
                    result = new RnVersionResult();
                    result.appKey = appKey;
                    putString(appKey, result.toJson());
                }
                cacheMap.put(appKey, result);
            }
            return result;
        }
    }

    /**
     * Copies into the cached instance rather than replacing it, persists it, then stamps the sync
     * time; saveVersion below does not stamp it.
     */
    public void saveCache(String appKey, RnVersionResult result) {
        RnVersionResult cache = getCache(appKey);
        cache.copyOf(result);
        putString(appKey, cache.toJson());
        saveSyncTime(appKey, System.currentTimeMillis());
    }

    public String getVersion(String appKey) {
        return getCache(appKey).versionCode;
    }

    public void saveVersion(String appKey, String version) {
        RnVersionResult cache = getCache(appKey);
        cache.versionCode = version;
        putString(appKey, cache.toJson());
    }

    public long getSyncTime(String appKey) {
        return getLong(getTimeKey(appKey));
    }

    public void saveSyncTime(String appKey, long time) {
        putLong(getTimeKey(appKey), time);
    }

    private String getTimeKey(String appKey) {
        return "sync_time_" + appKey;
    }

}
