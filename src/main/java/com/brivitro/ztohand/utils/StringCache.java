/*
 * Keeps ShareManager string lookups in a static HashMap. Null results are not stored, so a missing
 * key is looked up in ShareManager again on every call. clearAll empties the map, and reload
 * re-reads every key already in it.
 */
package com.brivitro.ztohand.utils;

import java.util.HashMap;
import java.util.Map;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

public class StringCache {

    private static Map<String, String> cache = new HashMap<>();

    private static final String ENCODED_STRINGS = "~";

    public static String get(String key) {
        String value = cache.get(key);
        if (value == null) {
            value = ShareManager.getInstance().getString(key);
            if (value != null) {
                cache.put(key, value);
            }
        }
        return value;
    }

    public static void clearAll() {
        cache.clear();
    }

    /**
     * Gives the empty string in place of null, so callers never receive null.
     */
    public static String getOrDefault(String key) {
        String value = get(key);
        return value == null ? "" : value;
    }

    public static void reload() {
        // Loops over a copy of the keys while writing to the map. A key that no longer has a
        // stored value is put back as null, which get treats as missing and looks up again.
        for (String key : new java.util.ArrayList<>(cache.keySet())) {
            cache.put(key, ShareManager.getInstance().getString(key));
        }
    }
}
