/*
 * Logs outgoing request payloads and handles channel results for RPC requests. On a success or a
 * failure it first reports to the monitor listener if one is set. It then queues a task on
 * DoradoExecutorService that notifies the listener stored for the dataId, using the inherited
 * getRequestInfo and callListener. sendRequest only logs the payload.
 */
package com.milavan.wireless.cdss.core.channel.rpc;

import com.milavan.wireless.cdss.CDSS;
import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.core.DoradoExecutorService;
import com.milavan.wireless.cdss.core.channel.BaseProcessor;
import com.milavan.wireless.cdss.utils.CDSSLogger;

public class RpcChannelProcessorImpl extends BaseProcessor implements RpcChannelProcessor {
    
    @Override

    public void sendRequest(String sendJson) {

        // The full JSON is written to the log only in debug mode, while other builds log just a
        // marker.
        if (CDSSContext.sIsDebugMode) {

            CDSSLogger.i("MTOP", "sendData: {}", sendJson);

        } else {

            CDSSLogger.i("MTOP", "sendData");

        }

    }

    @Override
    protected void alarm(String bizType, String errorCode, String errorMsg) {

    }

    @Override

    public void onResponse(final String data, final String dataId) {

        CDSSLogger.i("MTOP", "onResponse. dataId:{}, data: {}", dataId, data);

        // The monitor listener is optional, so the report is skipped when none is registered.
        if (CDSS.getMonitorListener() != null) {

            CDSS.getMonitorListener().onSuccess("dorado_sc_send");

        }

        // The listener is notified on the executor rather than on the thread that delivered the
        // response, which is why data and dataId are final.
        DoradoExecutorService.execute(new Runnable() {

            @Override

            public void run() {

                // Notify the listener registered for this request
                if (getRequestInfo(dataId) != null) {

                    callListener(dataId, true, data);

                }

            }

        });

    }

    @Override

    public void onFailed(final String dataId, final String errorCode, final String errorMessage) {

        CDSSLogger.i("MTOP", "onFailed. dataId: {}, errorCode: {}, errorMessage: {}", dataId, errorCode, errorMessage);

        if (CDSS.getMonitorListener() != null) {

            // The message is prefixed with the user id, so userId "u1" and errorMessage "timeout"
            // are reported as "u1|timeout".
            CDSS.getMonitorListener().onFailed("dorado_sc_send", errorCode, CDSSContext.userId + "|" + errorMessage);

        }

        DoradoExecutorService.execute(new Runnable() {

            @Override

            public void run() {

                // Notify the listener registered for this request
                if (getRequestInfo(dataId) != null) {

                    // On failure the listener gets false and the error code in place of the
                    // response data.
                    callListener(dataId, false, errorCode);

                }

            }

        });

    }

}
