/*
 * Static helpers over org.json objects: indented serialization, copying a chosen subset of keys,
 * merging one object's entries into another, and measuring serialized size in bytes. Null or empty
 * inputs mostly yield a neutral result such as the text null, an empty object or 0. A
 * JSONException on a single key is swallowed, so one bad entry does not stop the rest.
 */
package cn.jiguang.f;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@NBSInstrumented
public final class JsonUtils {
    /**
     * Serializes with a two-space indent; if that throws JSONException, it falls back to the
     * compact form instead of propagating the error.
     */
    public static String toPrettyString(JSONObject jSONObject) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String str;
        if (jSONObject == null) {
            return "null";
        }
        try {
            if (!(jSONObject instanceof JSONObject)) {
                str = jSONObject.toString(2);
            } else {
                str = NBSJSONObjectInstrumentation.toString(jSONObject, 2);
            }
            return str;
        } catch (JSONException e) {
            if (!(jSONObject instanceof JSONObject)) {
                return jSONObject.toString();
            }
            return NBSJSONObjectInstrumentation.toString(jSONObject);
        }
    }

    /**
     * Builds a new object holding only the listed keys, and a null or empty set gives an empty
     * object. Keys absent from the source yield null from opt, and put with a null value removes
     * the key, so missing keys simply don't appear in the result. The source must be non-null
     * whenever the set is non-empty, since opt is called on it directly.
     */
    public static JSONObject pick(JSONObject jSONObject, Set<String> set) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        JSONObject jSONObject2 = new JSONObject();
        if (set == null || set.isEmpty()) {
            return jSONObject2;
        }
        for (String str : set) {
            try {
                jSONObject2.put(str, jSONObject.opt(str));
            } catch (JSONException unused) {
            }
        }
        return jSONObject2;
    }

    /**
     * Copies every entry of the second object into the first, overwriting keys the first already
     * holds. Nothing happens if either object is null or the second is empty.
     */
    public static void copyInto(JSONObject jSONObject, JSONObject jSONObject2) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (jSONObject2 != null && jSONObject2.length() != 0 && jSONObject != null) {
            Iterator<String> keys = jSONObject2.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                try {
                    jSONObject.put(next, jSONObject2.get(next));
                } catch (JSONException unused) {
                }
            }
        }
    }

    /**
     * Returns the byte count of the compact serialization as produced by StringUtils.toBytes. It
     * returns 0 for null, for empty and for any failure, so 0 cannot tell an empty object from an
     * error.
     */
    public static int byteLength(JSONObject jSONObject) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String str;
        if (jSONObject == null || jSONObject.length() == 0) {
            return 0;
        }
        try {
            if (!(jSONObject instanceof JSONObject)) {
                str = jSONObject.toString();
            } else {
                str = NBSJSONObjectInstrumentation.toString(jSONObject);
            }
            return StringUtils.toBytes(str).length;
        } catch (Throwable unused) {
            return 0;
        }
    }
}
