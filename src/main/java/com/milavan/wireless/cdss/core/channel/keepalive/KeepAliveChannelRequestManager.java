/*
 * Tracks requests sent over the keep-alive channel so that those not answered in time can be
 * resent elsewhere. sendRequest records each request as a RequestWrapper parsed from its JSON. A
 * main-looper Handler runs handleTimeoutRequest every second. For each expired entry it drops the
 * entry, resets its request id and, when StatusManager.degradeChannel() returns true, resends the
 * content through UpwardSync.sendData. filterData clears a tracked id and returns true for ids
 * that are neither tracked nor whitelisted. All three methods synchronize on the singleton.
 */
package com.milavan.wireless.cdss.core.channel.keepalive;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.milavan.wireless.cdss.core.UpwardSync;
import com.milavan.wireless.cdss.core.channel.StatusManager;
import com.milavan.wireless.cdss.protocol.ProtocolBuilder;
import com.milavan.wireless.cdss.utils.CDSSLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepAliveChannelRequestManager {
    private static final String TAG = KeepAliveChannelRequestManager.class.getSimpleName();

    /**
     * Interval between timeout checks, in milliseconds.
     */
    public static final int DELAY_MILLIS = 1000;
    private final static KeepAliveChannelRequestManager INSTANCE =
            new KeepAliveChannelRequestManager();

    /**
     * 白名单，数据过大的请求不做超时检查
     */
    private Set<String> mRequestWhiteList;

    /**
     * Pending requests by request id. Entries leave on timeout or through filterData.
     */
    private Map<String/*requestId*/, RequestWrapper> mRequestMap;
    Handler mTimeoutHandler;

    public static KeepAliveChannelRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * The singleton is created at class initialization, so the timeout loop starts as soon as the
     * class is first used.
     */
    private KeepAliveChannelRequestManager() {
        mRequestMap = new HashMap<>();
        mRequestWhiteList = new HashSet<>();
        initTimeoutHandler();
    }

    private void initTimeoutHandler() {
        // Bound to the main looper, so checks run on the main thread whatever thread first touched
        // the class. handleMessage reschedules itself after each check.
        mTimeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleTimeoutRequest();
                mTimeoutHandler.sendEmptyMessageDelayed(1, DELAY_MILLIS);
            }
        };
        mTimeoutHandler.sendEmptyMessageDelayed(1, DELAY_MILLIS);
    }

    final void handleTimeoutRequest() {
        synchronized (this) {
            if (mRequestMap == null || mRequestMap.size() <= 0) {
                return;
            }

            Iterator<Map.Entry<String, RequestWrapper>> iterator = mRequestMap.entrySet().iterator();
            while (iterator.hasNext()) {
                RequestWrapper wrapper = iterator.next().getValue();
                if (timeout(wrapper)) {
                    CDSSLogger.i(TAG, "Request timeout: {}", wrapper.toString());
                    // A single expired request marks the keep-alive connection unusable.
                    StatusManager.useKeepAliveConnection = false;

                    // Removal goes through the iterator, so the map can shrink mid-loop without a
                    // ConcurrentModificationException.
                    iterator.remove();

                    // A fresh request id is written into the content before it is resent.
                    String data = ProtocolBuilder.resetRequestId(wrapper.data);
                    if (StatusManager.degradeChannel()) {
                        // If the chosen channel leads back to sendRequest on this thread, it
                        // re-enters the lock already held, which Java allows because synchronized
                        // locks are reentrant.
                        UpwardSync.sendData(data, wrapper.requestKey, wrapper.topics);
                    }
                }
            }
        }
    }

    private boolean timeout(RequestWrapper wrapper) {
        // An entry expires only when its age strictly exceeds StatusManager.timeoutMillis. For
        // example, with 5000 ms, a request sent 5001 ms ago times out and one sent 5000 ms ago
        // does not.
        return System.currentTimeMillis() - wrapper.requestTimestamp > StatusManager.timeoutMillis;
    }

    public void sendRequest(String data, String[] topics, String key) {
        synchronized (this) {
            RequestWrapper wrapper = new RequestWrapper(data);
            wrapper.topics = topics;
            wrapper.requestKey = key;

            // Requests of type 5 are not tracked at all. Content of 1024 * 1024 = 1,048,576 chars
            // or more goes to the whitelist instead of the map, so it never times out and
            // filterData never filters it.
            if (checkCondition(wrapper)) {
                if (data.length() >= 1024 * 1024) {
                    mRequestWhiteList.add(wrapper.requestId);
                } else {
                    mRequestMap.put(wrapper.requestId, wrapper);
                }
            }
        }
    }

    private boolean checkCondition(RequestWrapper wrapper) {
        return wrapper.requestType != 5;
    }

    /**
     * Returns false for type 1, for a whitelisted id, or for a tracked id. A tracked entry is
     * removed here so it cannot time out later. It returns true only for an id found in neither
     * collection, such as one already removed by a timeout.
     */
    public boolean filterData(String requestId, int requestType) {
        synchronized (this) {
            boolean filter = false;

            if (mRequestMap == null) {
                return filter;
            }

            if (requestType == 1) {
                return filter;
            }

            if (mRequestWhiteList.contains(requestId)) {
                return filter;
            }

            if (mRequestMap.containsKey(requestId)) {
                mRequestMap.remove(requestId);
            } else {
                filter = true;
                CDSSLogger.i("DATA", "Request timeout, filter requestId: " + requestId);
            }

            return filter;
        }

    }

    @NBSInstrumented
    class RequestWrapper implements Serializable {
        public String requestId;
        public String[] topics;
        public String requestKey;
        public int requestType;
        public int source;

        public String data;
        public long requestTimestamp;

        public RequestWrapper(String s) {
            this.data = s;
            parseRequest(s);
            // The timestamp is taken after parsing, so a request's age counts from the end of
            // construction.
            this.requestTimestamp = System.currentTimeMillis();
        }

        /**
         * Reads requestId, falling back to request_id, and request_type from the nested content
         * object; source comes from the top level. Without a content object the id stays null and
         * the type 0. A JSON error is printed and keeps whatever was parsed before it.
         */
        private void parseRequest(String content) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(content);
                if (jsonObject.has("content")) {
                    JSONObject contentObject = jsonObject.getJSONObject("content");
                    requestId = contentObject.optString("requestId", null);
                    if (requestId == null) {
                        requestId = contentObject.optString("request_id", null);
                    }
                    requestType = contentObject.optInt("request_type", 0);
                }

                source = jsonObject.optInt("source", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            return "RequestWrapper{" +
                    "requestId='" + requestId + '\'' +
                    ", requestType=" + requestType +
                    ", requestTimestamp=" + requestTimestamp +
                    ", source=" + source +
                    '}';
        }
    }
}
