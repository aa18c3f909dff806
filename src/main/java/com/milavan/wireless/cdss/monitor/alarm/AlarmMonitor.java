/*
 * Collects SDK error events in the local upward-request SQLite table and uploads them in batches
 * on the "_dorado_sdk_error" channel. addFailTrack turns each event into an ErrorLog, tells the
 * monitor listener and stores a status-4 row on the executor. After init, a timer calls
 * reportAlarmData 10 s later and then every 60 s; each run reads at most 10 of the current user's
 * status-4 rows, sends them as one JSON payload and deletes exactly those rows once a matching
 * success arrives. A failed upload leaves the rows in place, so a later run retries them.
 */
package com.milavan.wireless.cdss.monitor.alarm;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.cdss.CDSS;
import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.core.DoradoExecutorService;
import com.milavan.wireless.cdss.core.listener.ChannelResponseListener;
import com.milavan.wireless.cdss.core.persistence.UpwardRequestSqliteDAO;
import com.milavan.wireless.cdss.protocol.model.UpwardRequestDO;
import com.milavan.wireless.cdss.protocol.model.UpwardRequestOption;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmMonitor {

    private static final String TAG = AlarmMonitor.class.getSimpleName();

    /**
     * Set by init; each call to init replaces the reference with a new Timer.
     */
    private static Timer timer;

    //每批次或者指定时间上传的日志数目上限
    private static final int UPWARD_LIMIT = 10;

    //定时上传的周期
    private static final int DEFAULT_UPLOAD_FREQUENCY = 60 * 1000;

    public static void init() {
        timer = new Timer();
        //延迟10S进行日志上传
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                reportAlarmData();
            }
        };
        // First run at 10,000 ms, then every 60,000 ms at a fixed rate, on the Timer's own thread.
        timer.scheduleAtFixedRate(task, 1000 * 10, DEFAULT_UPLOAD_FREQUENCY);
    }

    /**
     * 发起上传错误数据的动作，仅在调试模式下生效
     */
    public static void reportAlarmDataImmediately() {
        if (CDSSContext.sIsDebugMode) {
            reportAlarmData();
        }
    }

    static void reportAlarmData() {
        // Filter: rows of the current user with status 4, capped at UPWARD_LIMIT (10).
        UpwardRequestOption option = new UpwardRequestOption();
        option.userId = CDSSContext.userId;
        option.status = 4;
        option.limit = UPWARD_LIMIT;
        List<UpwardRequestDO> queryResult = UpwardRequestSqliteDAO.getInstance().queryUpwardRequestList(option);
        // Yields "" for a null or empty result, and the request below is then skipped.
        String reportMsg = buildReportErrorMsg(queryResult);
        // The millisecond timestamp is the request id that ties a response to this batch.
        final String requestId = String.valueOf(System.currentTimeMillis());
        // The listener is added before the request is sent, and on every run, even when nothing is
        // sent.
        CDSS.addChannelResponseListener("_dorado_sdk_error", new ChannelResponseListener() {
            @Override
            public void onSuccess(String channel, String responseId, String result) {
                // Responses for other request ids on the same channel are ignored.
                if (requestId.equals(responseId)) {
                    CDSSLogger.d(TAG, "report success" + responseId);
                    //delete these reported errors
                    List<UpwardRequestOption> optionList = new ArrayList<UpwardRequestOption>();
                    // Deletes by id only the rows read in this run, so rows inserted after the
                    // query wait for the next run.
                    for (UpwardRequestDO one : queryResult) {
                        UpwardRequestOption option = new UpwardRequestOption();
                        option.userId = CDSSContext.userId;
                        option.status = 4;
                        option.id = one.id;
                        optionList.add(option);
                    }
                    UpwardRequestSqliteDAO.getInstance().deleteUpwardRequests(optionList);
                }
            }

            @Override
            public void onFail(String channel, String responseId, String errorCode, String errorMessage) {
                //nothing to do
            }
        });
        if (!TextUtils.isEmpty(reportMsg)) {
            CDSS.request("_dorado_sdk_error", reportMsg, requestId);
        }
    }

    private static String buildReportErrorMsg(List<UpwardRequestDO> queryResult) {
        String reportMsg = "";
        if (queryResult != null && !queryResult.isEmpty()) {
            JSONObject reportJo = new JSONObject();
            List<ErrorLog> errorJoList = new ArrayList<ErrorLog>();
            for (UpwardRequestDO one : queryResult) {
                // Rows with empty data are left out of the payload, and so are rows whose data
                // fails to parse, which go to the exception reporter; both are still deleted after
                // a successful upload.
                if (!TextUtils.isEmpty(one.data)) {
                    try {
                        errorJoList.add(JSONObject.parseObject(one.data, ErrorLog.class));
                    } catch (JSONException e) {
                        if (CDSSContext.sExceptionReporter != null) {
                            CDSSContext.sExceptionReporter.report(new JSONException(e.getMessage() + " JSON: " + one.data));
                        }
                    }
                }
            }
            // Payload shape: {"errors":[ErrorLog...],"di":device info}.
            reportJo.put("errors", errorJoList);
            reportJo.put("di", DeviceInfo.getDeviceInfo(CDSSContext.appContext));
            reportMsg = reportJo.toJSONString();
        }
        return reportMsg;
    }


    /**
     * 错误消息借用跟踪的协议，将其进行上报
     */
    public static void addFailTrack(String eventType, String errorMessage, Object... params) {
        // Uses "no-topic" as the topic.
        addFailTrack(eventType, "no-topic", errorMessage, params);
    }

    public static void addFailTrack(String eventType, String topic, String errorMessage, Object... params) {
        // Events with an empty eventType are dropped without being stored or reported.
        if (!TextUtils.isEmpty(eventType)) {
            errorMessage = CDSSLogger.appendLogMessage(errorMessage, params);
            ErrorLog errorLog = new ErrorLog();
            errorLog.eventType = eventType;
            errorLog.errorMessage = errorMessage;
            errorLog.userId = CDSSContext.userId;
            errorLog.topic = topic;
            if (CDSS.getMonitorListener() != null) {
                // The listener receives ErrorLog.toString(), i.e. eventType|topic|errorMessage.
                CDSS.getMonitorListener().onFailed("dorado_error", eventType, errorLog.toString());
            }

            List<UpwardRequestDO> failedTracks = new ArrayList<UpwardRequestDO>();
            UpwardRequestDO temp = new UpwardRequestDO();
            temp.topic = topic;
            temp.status = 4;
            temp.userId = CDSSContext.userId;
            temp.gmtModified = temp.gmtCreate = System.currentTimeMillis();
            // The ErrorLog is stored as JSON so buildReportErrorMsg can parse it back.
            temp.data = JSON.toJSONString(errorLog);
            failedTracks.add(temp);

            CDSSLogger.w("TRACK", "add fail track", temp.data);

            // The insert runs on the executor, off the caller's thread.
            DoradoExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    UpwardRequestSqliteDAO.getInstance().insertUpwardRequestBatch(failedTracks);
                }
            });
        }
    }
}
