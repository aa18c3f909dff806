/*
 * Keeps one static map of liveness values: putFaceLiveness replaces all of its content (null just
 * clears it), and getFaceLiveness returns the live map itself.
 */
package com.evrovel.zto.s;


import java.util.HashMap;

public class FaceLivenessCache {

    private static HashMap<String, String> cache = new HashMap<>();

    public static void cleanCache() {
        cache.clear();
    }

    public static HashMap<String, String> getFaceLiveness() {
        return cache;
    }

    public static void putFaceLiveness(HashMap<String, String> faceLivenessMap) {
        cache.clear();
        if (faceLivenessMap != null) {
            cache.putAll(faceLivenessMap);
        }
    }
}
