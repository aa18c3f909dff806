package com.milavan.sdk.common.weex;

import android.content.Context;

import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.io.Serializable;
import java.util.Map;

/**
 * Sends the Weex engine's own events to UserTrack as custom events.
 */
public class WXUserTrackAdapter implements IWXUserTrackAdapter {

    @Override
    public void commit(Context context, String eventId, String type, Object performance, Map<String, Serializable> params) {
        UTHitBuilders.UTCustomHitBuilder hit = new UTHitBuilders.UTCustomHitBuilder(eventId);
        hit.setProperty("type", type);
        if (performance != null) {
            hit.setProperty("performance", String.valueOf(performance));
        }
        if (params != null) {
            for (Map.Entry<String, Serializable> entry : params.entrySet()) {
                hit.setProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        UTAnalytics.getInstance().getDefaultTracker().send(hit.build());
    }
}
