package com.evrovel.zto.s;

import com.security.inner.enhance.x;

import java.util.HashMap;

/**
 * Only static members; each method forwards to x under its own fixed id.
 */
public class FaceLivenessCache {

    private static HashMap<String, String> cache = new HashMap<>();

    public static void cleanCache() {
        x.v(50331648);
    }

    public static HashMap<String, String> getFaceLiveness() {
        return (HashMap) x.l(50331649);
    }

    public static void putFaceLiveness(HashMap<String, String> faceLivenessMap) {
        x.v(50331650, faceLivenessMap);
    }
}
