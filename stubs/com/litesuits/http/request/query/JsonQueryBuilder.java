/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.request.query;

import com.alibaba.fastjson.JSON;

/** Simple values are sent as text, everything else as its JSON text. */
public class JsonQueryBuilder extends ModelQueryBuilder {

    @Override
    protected String buildValue(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return String.valueOf(value);
        }
        return JSON.toJSONString(value);
    }
}
