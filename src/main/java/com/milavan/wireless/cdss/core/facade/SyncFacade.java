package com.milavan.wireless.cdss.core.facade;

import android.text.TextUtils;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.RpcListener;
import com.milavan.wireless.cdss.core.DoradoExecutorService;
import com.milavan.wireless.cdss.core.DownwardSync;
import com.milavan.wireless.cdss.core.UpwardSync;
import com.milavan.wireless.cdss.monitor.alarm.AlarmMonitor;
import com.milavan.wireless.cdss.protocol.ProtocolBuilder;
import com.milavan.wireless.cdss.protocol.model.DataRowDO;
import com.milavan.wireless.cdss.protocol.request.RpcRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The sync operations CDSS offers, each run on the sync thread.
 */
public class SyncFacade {

    private static boolean sAlarmMonitorStarted;

    public static void init() {
        synchronized (SyncFacade.class) {
            if (!sAlarmMonitorStarted) {
                sAlarmMonitorStarted = true;
                AlarmMonitor.init();
            }
        }
        if (!TextUtils.isEmpty(CDSSContext.userId)) {
            UpwardSync.init();
        }
    }

    public static void initTopics(String[] topics) {
        DoradoExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                UpwardSync.init();
            }
        });
    }

    public static void uninitTopics(final String[] topics) {
        DoradoExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                UpwardSync.uninit(topics);
            }
        });
    }

    public static void syncTopics(String[] topics) {
        DoradoExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                UpwardSync.syncSequence();
            }
        });
    }

    public static void request(final String topic, final List<DataRowDO> data, final String caller) {
        DoradoExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                UpwardSync.request(topic, data, caller);
            }
        });
    }

    public static void request(String topic, DataRowDO data, String caller) {
        List<DataRowDO> list = new ArrayList<>();
        list.add(data);
        request(topic, list, caller);
    }

    public static void request(final String topic, final String uuid, final String caller) {
        DoradoExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                UpwardSync.request(topic, uuid, caller);
            }
        });
    }

    /**
     * The listener is kept under the request id the answer (response type 4) carries.
     */
    public static void rpcRequest(String method, String args, RpcListener listener) {
        final RpcRequest request = ProtocolBuilder.buildRpcRequest(method, args);
        if (listener != null) {
            DownwardSync.sRpcListenerMap.put(request.content.request_id, listener);
        }
        DoradoExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                UpwardSync.request(request, "rpc", request.content.request_id);
            }
        });
    }
}
