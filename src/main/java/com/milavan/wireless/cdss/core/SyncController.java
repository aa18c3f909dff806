package com.milavan.wireless.cdss.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.milavan.wireless.cdss.core.channel.keepalive.KeepAliveChannelRequestManager;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the topics that have a request on the way, so that no second request for them is sent
 * before the answer came, and hands received frames to DownwardSync.
 */
public class SyncController {

    private static final Set<String> sSyncingTopics = new HashSet<>();

    public static List<TopicModel> filterTopics(List<TopicModel> models) {
        List<TopicModel> result = new ArrayList<>();
        if (models == null) {
            return result;
        }
        synchronized (sSyncingTopics) {
            for (TopicModel model : models) {
                if (!sSyncingTopics.contains(model.topicDO.topic)) {
                    result.add(model);
                }
            }
        }
        return result;
    }

    public static void addTopics(String... topics) {
        if (topics == null) {
            return;
        }
        synchronized (sSyncingTopics) {
            for (String topic : topics) {
                if (topic != null) {
                    sSyncingTopics.add(topic);
                }
            }
        }
    }

    public static void removeTopics(String... topics) {
        if (topics == null) {
            return;
        }
        synchronized (sSyncingTopics) {
            for (String topic : topics) {
                if (topic != null) {
                    sSyncingTopics.remove(topic);
                }
            }
        }
    }

    public static void clear() {
        synchronized (sSyncingTopics) {
            sSyncingTopics.clear();
        }
    }

    /**
     * An answer over the keep-alive channel to a request that already timed out (and was sent
     * again) is dropped; pushes carry no request id and always pass.
     */
    public static void parseAndProcess(String json, Bundle bundle, String source) {
        String requestId = null;
        int type = 0;
        try {
            JSONObject content = new JSONObject(json).getJSONObject("content");
            requestId = content.optString("request_id", null);
            if (requestId == null) {
                requestId = content.optString("requestId", null);
            }
            type = content.optInt("response_type", content.optInt("request_type", 0));
        } catch (Exception e) {
            CDSSLogger.e("DATA", "parseAndProcess failed, data=" + json, e);
            return;
        }
        if (bundle != null) {
            bundle.putString("source", source);
        }
        if ("ACCS".equals(source) && !TextUtils.isEmpty(requestId)
                && KeepAliveChannelRequestManager.getInstance().filterData(requestId, type)) {
            return;
        }
        DownwardSync.update(json, requestId);
    }
}
