/*
 * Turns a URI's encoded query into a map of raw keys to raw values, with no percent-decoding.
 */
package com.milavan.phoenix;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class ParameterMaps {
    public ParameterMaps() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
    }

    @NonNull
    public static Map<String, String> encodedQueryParameters(@NonNull Uri uri) {
        if (0 != 0) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Map<String, String> map = new HashMap<>();
        String query = uri.getEncodedQuery();
        if (query != null) {
            String[] split = query.split("&");
            if (split != null) {
                for (String s : split) {
                    int i = s.indexOf("=");
                    if (i != -1) {
                        map.put(s.substring(0, i), s.substring(i + 1));
                    } else {
                        Log.w("ParametersParseError", "query: " + query);
                    }
                }
            }
        }

        return map;
    }
}
