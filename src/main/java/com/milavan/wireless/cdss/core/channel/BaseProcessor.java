package com.milavan.wireless.cdss.core.channel;

import com.milavan.wireless.cdss.core.SyncController;
import com.milavan.wireless.cdss.core.listener.ChannelResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which topics and key each sent frame (by data id) belongs to and tells the topics'
 * ChannelResponseListeners how the send ended.
 */
public abstract class BaseProcessor {

    public static class RequestInfo {
        public String dataId;
        public String[] topics;
        public String key;
        public long timestamp;
    }

    private final Map<String, RequestInfo> mRequestInfos = new HashMap<>();

    public void saveRequestInfo(String dataId, String[] topics, String key) {
        RequestInfo info = new RequestInfo();
        info.dataId = dataId;
        info.topics = topics;
        info.key = key;
        info.timestamp = System.currentTimeMillis();
        synchronized (mRequestInfos) {
            mRequestInfos.put(dataId, info);
        }
    }

    protected RequestInfo getRequestInfo(String dataId) {
        synchronized (mRequestInfos) {
            return mRequestInfos.get(dataId);
        }
    }

    /**
     * A failed send frees its topics for the next sync and is alarmed.
     */
    protected void callListener(String dataId, boolean isSuccess, String info) {
        RequestInfo requestInfo;
        synchronized (mRequestInfos) {
            requestInfo = mRequestInfos.remove(dataId);
        }
        if (requestInfo == null) {
            return;
        }
        if (requestInfo.topics != null) {
            for (String topic : requestInfo.topics) {
                ChannelResponseListener listener = ChannelContainer.getChannelResponseListener(topic);
                if (listener == null) {
                    continue;
                }
                if (isSuccess) {
                    listener.onSuccess(topic, requestInfo.key, info);
                } else {
                    listener.onFail(topic, requestInfo.key, info, info);
                }
            }
        }
        if (!isSuccess) {
            SyncController.removeTopics(requestInfo.topics);
            alarm(dataId, info, requestInfo.key);
        }
    }

    protected abstract void alarm(String dataId, String errorCode, String syncType);
}
