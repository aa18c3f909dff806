/*
 * Handles the keep-alive connection's callbacks. Outgoing data goes to
 * KeepAliveChannelRequestManager, which tracks it for timeouts. Incoming bytes are decoded as
 * UTF-8 and parsed by SyncController on DoradoExecutorService. Send and response results update
 * StatusManager.useKeepAliveConnection and the monitor listener. Send results also notify the
 * listener of a request that getRequestInfo still knows.
 */
package com.milavan.wireless.cdss.core.channel.keepalive;

import android.os.Bundle;
import android.text.TextUtils;

import com.milavan.wireless.cdss.CDSS;
import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.DoradoTestInfo;
import com.milavan.wireless.cdss.core.DoradoExecutorService;
import com.milavan.wireless.cdss.core.SyncController;
import com.milavan.wireless.cdss.core.channel.BaseProcessor;
import com.milavan.wireless.cdss.core.channel.StatusManager;
import com.milavan.wireless.cdss.monitor.alarm.AlarmMonitor;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.nio.charset.Charset;

public class KeepAliveChannelProcessorImpl extends BaseProcessor implements KeepAliveChannelProcessor {

    @Override
    public void sendData(String data, String[] topics, String key) {
        CDSSLogger.i("REQUEST", "sendRequest: " + data);
        KeepAliveChannelRequestManager.getInstance().sendRequest(data, topics, key);
    }

    @Override
    public void onData(String dataId, String host, byte[] data) {
        // When this test flag is set, incoming data is dropped before anything else, including the
        // connection-status update.
        if (DoradoTestInfo.ignoreAccsOnData) {
            return;
        }

        // Any callback that passes the flag marks the keep-alive connection usable, even one with
        // a null or empty payload.
        StatusManager.useKeepAliveConnection = true;

        if (data == null) {
            return;
        }

        final String json = new String(data, Charset.forName("UTF-8"));
        if (TextUtils.isEmpty(json)) {
            return;
        }

        CDSSLogger.i("DATA", "onData " + json);
        // Parsing runs on the executor rather than the callback thread, and the final json string
        // is what the Runnable captures.
        DoradoExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                SyncController.parseAndProcess(json, new Bundle(), "ACCS");
            }
        });
    }

    @Override
    public void onSendData(final boolean isSuccess, final String dataId, final int errorCode, final String info) {
        monitor(isSuccess, dataId, errorCode, info);
        DoradoExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                BaseProcessor.RequestInfo requestInfo = getRequestInfo(dataId);
                if (requestInfo != null) {
                    callListener(dataId, isSuccess, String.valueOf(errorCode));
                }
            }
        });
    }

    @Override
    public void onResponse(boolean isSuccess, String dataId, int requestType, byte[] response, String info) {
        monitor(isSuccess, dataId, requestType, info);
    }

    /**
     * The log line is always written. A failure switches useKeepAliveConnection off and reports
     * the code with CDSSContext.userId, while a success reports only the event name. Both reports
     * are skipped when no monitor listener is set.
     */
    private void monitor(boolean isSuccess, String dataId, int errorCode, String info) {
        CDSSLogger.i("resultForSend", "request accs result. dataId=" + dataId + ", errorCode="
                + errorCode + ",ExtraInfo=" + info);
        if (!isSuccess) {
            StatusManager.useKeepAliveConnection = false;
            if (CDSS.getMonitorListener() != null) {
                CDSS.getMonitorListener().onFailed("dorado_lc_send", String.valueOf(errorCode), CDSSContext.userId);
            }
        } else if (CDSS.getMonitorListener() != null) {
            CDSS.getMonitorListener().onSuccess("dorado_lc_send");
        }
    }

    @Override
    protected void alarm(String dataId, String errorCode, String syncType) {
        String type = "1009";
        if ("init".equals(syncType)) {
            type = "1001";
        } else if ("sequence".equals(syncType)) {
            type = "1003";
        } else if ("data".equals(syncType)) {
            type = "1006";
        } else if ("upward".equals(syncType)) {
            type = "1007";
        } else if ("uninit".equals(syncType)) {
            type = "1010";
        }

        AlarmMonitor.addFailTrack(type, dataId, "Error code: {}", new Object[]{errorCode});
    }
}
