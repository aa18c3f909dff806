package com.milavan.phoenix;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Route tables to and from JSON: {"key": {"handle_name": ..., "page_url": ..., "limited_handle_name":
 * ..., "limited_page_url": ..., "tab_name": ..., "limited_tab_name": ..., "start_time": ..., "end_time": ...}}.
 */
public class TargetMapParser {

    @NonNull
    public String toJson(@NonNull Map<String, Target> maps) {
        JSONObject root = new JSONObject();
        try {
            for (Map.Entry<String, Target> e : maps.entrySet()) {
                Target t = e.getValue();
                if (t == null) {
                    continue;
                }
                JSONObject o = new JSONObject();
                o.put("handle_name", t.getHandleName());
                o.putOpt("limited_handle_name", t.getLimitedHandleName());
                o.putOpt("page_url", t.getPageUrl());
                o.putOpt("limited_page_url", t.getLimitedPageUrl());
                o.putOpt("tab_name", t.getTabName());
                o.putOpt("limited_tab_name", t.getLimitedTabName());
                o.put("start_time", t.getStartTime());
                o.put("end_time", t.getEndTime());
                root.put(e.getKey(), o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return root.toString();
    }

    @NonNull
    public Map<String, Target> fromJson(@NonNull String json) throws JSONException {
        Map<String, Target> map = new HashMap<>();
        JSONObject root = new JSONObject(json);
        Iterator<String> keys = root.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject o = root.getJSONObject(key);
            map.put(key, new Target(o.getString("handle_name"),
                    opt(o, "limited_handle_name"), opt(o, "page_url"), opt(o, "limited_page_url"),
                    opt(o, "tab_name"), opt(o, "limited_tab_name"),
                    o.optLong("start_time", Target.DEFAULT_TIME), o.optLong("end_time", Target.DEFAULT_TIME)));
        }
        return map;
    }

    private static String opt(JSONObject o, String name) {
        return o.isNull(name) ? null : o.optString(name, null);
    }
}
