/*
 * Builds outgoing sync messages and hands each one to a channel. init, syncSequence and syncData
 * each ask TopicManager for topics in a given state and drop those that
 * SyncController.filterTopics removes. They add the remaining topics to SyncController, build a
 * protocol request and pass it to sendData with the key "init", "sequence" or "data". The request
 * overloads send caller-supplied rows (saved through UpwardRequestManager first), a request id, or
 * a prebuilt BaseRequest, and sendWaitUpwardRequestFromDB resends stored rows. Every send ends in
 * sendData, which refuses to send in background and otherwise gives the content to the channel
 * that ChannelContainer picks.
 */
package com.milavan.wireless.cdss.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.core.channel.Channel;
import com.milavan.wireless.cdss.core.channel.ChannelContainer;
import com.milavan.wireless.cdss.core.enums.DataSyncMethod;
import com.milavan.wireless.cdss.core.persistence.UpwardRequestManager;
import com.milavan.wireless.cdss.protocol.ProtocolBuilder;
import com.milavan.wireless.cdss.protocol.model.DataRowDO;
import com.milavan.wireless.cdss.protocol.model.UpwardRequestDO;
import com.milavan.wireless.cdss.protocol.request.BaseRequest;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpwardSync {

    public static void init() {
        try {
            CDSSLogger.i("INIT", "Start init topics");

            List<TopicModel> models = TopicManager.getInstance().getTopicsNeedInit();
            models = SyncController.filterTopics(models);
            if (models.isEmpty()) {
                CDSSLogger.i("INIT", "After filter, there is no topic need init");
            } else {
                String[] topics = getTopicNames(models);
                // Topics are added to SyncController before the send, and sendData removes them
                // again if it refuses to send in background.
                SyncController.addTopics(topics);

                for (TopicModel topic : models) {
                    CDSSLogger.i("INIT", "After filter, Need init: " + topic.toString());
                }

                String content = ProtocolBuilder.buildInitRequest(models);
                sendData(content, "init", topics);
            }
            // This runs after either branch, so a sequence sync is tried on every init call that
            // gets this far. syncSequence catches its own exceptions.
            syncSequence();
        } catch (Exception e) {
            CDSSLogger.e("INIT", "First init failed", e);
        }
    }

    /**
     * Returns silently when topics is null or empty, or when CDSSContext.group is empty. The
     * uninit request is sent before the topics are removed from SyncController and TopicManager,
     * so if building or sending throws, both removals are skipped.
     */
    public static void uninit(String... topics) {
        if (!checkParams(topics)) {
            return;
        }
        try {
            String content = ProtocolBuilder.buildUninitRequest(topics);
            sendData(content, "uninit", topics);
            SyncController.removeTopics(topics);
            TopicManager.getInstance().removeTopics(topics);
        } catch (Exception e) {
            CDSSLogger.e("UpwardSync", "UpwardSync.init fail", e);
        }
    }

    public static void syncSequence() {
        try {
            List<TopicModel> models = TopicManager.getInstance().getTopicsNeedSyncSequence();
            models = SyncController.filterTopics(models);
            if (models == null || models.size() == 0) {
                CDSSLogger.i("SYNC_SEQUENCE", "After filter, there is no topic need sync sequence");
            } else {
                String[] topics = getTopicNames(models);
                SyncController.addTopics(topics);

                for (TopicModel topic : models) {
                    CDSSLogger.i("SYNC_SEQUENCE", "After filter, Need sync sequence: " + topic.toString());
                }

                // The first argument selects the sync kind: 3 here and 2 in syncData. The rest of
                // the pipeline is the same in both methods.
                String content = ProtocolBuilder.buildSyncRequest(3, models);
                sendData(content, "sequence", topics);
            }
        } catch (Exception e) {
            CDSSLogger.e("SYNC_SEQUENCE", "Sync sequence failed", e);
        }
    }

    static void syncData() {
        try {
            List<TopicModel> models = TopicManager.getInstance().getTopicsNeedSyncData();
            models = SyncController.filterTopics(models);
            if (models == null || models.size() == 0) {
                CDSSLogger.i("DATA", "After filter, there is no topic need sync data");
            } else {
                String[] topics = getTopicNames(models);
                SyncController.addTopics(topics);

                for (TopicModel topic : models) {
                    CDSSLogger.i("DATA", "<1> After filter, Need sync data: " + topic.toString());
                }

                String content = ProtocolBuilder.buildSyncRequest(2, models);
                sendData(content, "data", topics);
            }
        } catch (Exception e) {
            CDSSLogger.e("DATA", "Sync data failed", e);
        }
    }

    /**
     * A batch that fails validation is logged and dropped. The rows are first saved through
     * UpwardRequestManager, and the map it returns, not the raw rows, feeds buildRequest.
     * trackData becomes the channel key.
     */
    public static void request(String topic, List<DataRowDO> data, String trackData) {
        if (!checkParams(topic, data)) {
            CDSSLogger.w("UpwardSync", "UpwardSync.request checkParams fail, topic=" + topic + ", data=" + data);
            return;
        }

        try {
            Map<UpwardRequestDO, String> map = UpwardRequestManager.getInstance().saveUpwardRequest(topic, data);
            String content = ProtocolBuilder.buildRequest(topic, map);
            sendData(content, trackData, topic);
        } catch (Exception e) {
            CDSSLogger.e("UpwardSync", "UpwardSync.request fail ", e);
        }
    }

    /**
     * Sends one request per topic, built from the rows UpwardRequestManager still lists as
     * waiting, with each row mapped to its localId. Each send uses the key "upward". A failure for
     * one topic is logged and the loop goes on to the next. An exception from getWaitUpwardRequest
     * itself is not caught here.
     */
    public static void sendWaitUpwardRequestFromDB() {
        Map<String, List<UpwardRequestDO>> waitRequestMap = UpwardRequestManager.getInstance()
                .getWaitUpwardRequest();
        for (Map.Entry<String, List<UpwardRequestDO>> entry : waitRequestMap.entrySet()) {
            String topic = entry.getKey();
            List<UpwardRequestDO> requestDOs = entry.getValue();
            Map<UpwardRequestDO, String> map = new HashMap<>();
            for (UpwardRequestDO item : requestDOs) {
                map.put(item, item.localId);
            }
            try {
                String content = ProtocolBuilder.buildRequest(topic, map);
                sendData(content, "upward", topic);
            } catch (Exception e) {
                CDSSLogger.e("UpwardSync", "sendWaitUpwardRequestFromDB fail ", e);
            }
        }
    }

    /**
     * Both topic and requestId must be non-empty; otherwise this returns silently without logging.
     */
    public static void request(String topic, String requestId, String trackData) {
        if (!checkParams(topic, requestId)) {
            return;
        }

        try {
            String content = ProtocolBuilder.buildRequest(topic, requestId);
            sendData(content, trackData, topic);
        } catch (Exception e) {
            CDSSLogger.e("UpwardSync", "request fail ", e);
        }
    }

    /**
     * The request is serialized with fastjson. tracedRequestIds fill the topics slot of sendData,
     * so they are what the channel tags the send with and what removeTopics receives in
     * background.
     */
    public static void request(BaseRequest request, String trackData, String... tracedRequestIds) {
        sendData(JSON.toJSONString(request), trackData, tracedRequestIds);
    }

    /**
     * In background nothing is sent, and the topics are removed from SyncController. In
     * foreground, ChannelContainer chooses the channel from the content itself.
     */
    public static void sendData(String content, String key, String... topics) {
        if (!CDSSContext.sAppOnForeground) {
            CDSSLogger.w("UPWARD", "Send data on background is not support");
            SyncController.removeTopics(topics);
            return;
        }

        Channel channel = ChannelContainer.getChannel(content);
        channel.sendData(content, key, topics);
    }

    /**
     * Takes topicDO.topic from each model in list order; for example, models for topics a and b
     * give {"a", "b"}.
     */
    private static String[] getTopicNames(List<TopicModel> topicModels) {
        String[] topics = new String[topicModels.size()];
        int i = 0;
        for (TopicModel model : topicModels) {
            topics[i++] = model.topicDO.topic;
        }
        return topics;
    }

    /**
     * Rejects an empty topic, an empty list, a null row, a row with null data, or a row whose
     * method DataSyncMethod.get does not recognize. One bad row rejects the whole batch.
     */
    private static boolean checkParams(String topic, List<DataRowDO> data) {
        if (topic == null || topic.length() == 0) {
            return false;
        }
        if (data == null || data.isEmpty()) {
            return false;
        }
        for (DataRowDO item : data) {
            if (item == null) {
                return false;
            }
            if (item.data == null) {
                return false;
            }
            DataSyncMethod method = DataSyncMethod.get(item.method);
            if (method == null) {
                return false;
            }
        }
        return true;
    }

    private static boolean checkParams(String topic, String requestId) {
        if (topic == null || topic.length() == 0) {
            return false;
        }
        if (requestId == null || requestId.length() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Used by uninit. Besides needing at least one topic, it requires CDSSContext.group to be
     * non-empty.
     */
    private static boolean checkParams(String[] topics) {
        if (topics == null || topics.length == 0) {
            return false;
        }

        if (TextUtils.isEmpty(CDSSContext.group)) {
            return false;
        }

        return true;
    }

}
