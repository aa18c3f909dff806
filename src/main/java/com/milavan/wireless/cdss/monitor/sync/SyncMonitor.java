package com.milavan.wireless.cdss.monitor.sync;

import com.milavan.wireless.cdss.CDSS;
import com.milavan.wireless.cdss.protocol.model.UpdateInfoDO;
import com.milavan.wireless.cdss.utils.CDSSLogger;

/**
 * Reports how handling a topic's data push ended.
 */
public class SyncMonitor {

    public enum MSGCODE {
        SUCCESS,
        DBERROR
    }

    private static final SyncMonitor INSTANCE = new SyncMonitor();

    public static SyncMonitor getInstance() {
        return INSTANCE;
    }

    public void setTopicDataActResult(UpdateInfoDO updateInfoDO, boolean success, MSGCODE code) {
        CDSSLogger.i("DATA", "Topic {} sequence {} handled: {} {}", updateInfoDO.topic, updateInfoDO.sequence,
                String.valueOf(success), code.name());
        if (CDSS.getMonitorListener() != null) {
            if (success) {
                CDSS.getMonitorListener().onSuccess("dorado_topic_data");
            } else {
                CDSS.getMonitorListener().onFailed("dorado_topic_data", code.name(), updateInfoDO.topic);
            }
        }
    }
}
