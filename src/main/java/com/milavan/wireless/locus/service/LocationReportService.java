package com.milavan.wireless.locus.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.locus.ExtendParams;
import com.milavan.wireless.locus.TrackParams;
import com.milavan.wireless.locus.config.LocusConfig;
import com.milavan.wireless.locus.config.TrackingConfig;
import com.milavan.wireless.locus.location.LocationRecord;
import com.milavan.wireless.locus.location.LocationStore;
import com.milavan.wireless.locus.notify.NotifyStatusMessage;
import com.milavan.wireless.locus.transfer.ITransferCallback;
import com.milavan.wireless.locus.transfer.ITransferWatcher;
import com.milavan.wireless.locus.util.LogUtil;
import com.milavan.wireless.locus.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports through the transfer watcher: the kept positions every report interval (type 1000,
 * deleted once the report went through), events with the last position (2000) and tracking being
 * switched on or off (3000). The type leads the request id.
 */
public class LocationReportService {

    private static final String TAG = LocationReportService.class.getSimpleName();
    static final int TYPE_TRACK = 1000;
    static final int TYPE_EVENT = 2000;
    static final int TYPE_TRACK_SWITCH = 3000;

    private static LocationReportService sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<LocationRecord>> mReporting = new HashMap<>();
    private final Runnable mReportTask = new Runnable() {
        @Override
        public void run() {
            reportTrack();
            mHandler.postDelayed(this, TrackingConfig.getReportInterval(mContext) * 1000L);
        }
    };

    /**
     * The result of one upload, handed on by report type.
     */
    public abstract class TransferCallbackImpl implements ITransferCallback {
    }

    private LocationReportService(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized LocationReportService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationReportService(context);
        }
        return sInstance;
    }

    static void start(Context context) {
        LocationReportService service = getInstance(context);
        service.mHandler.removeCallbacks(service.mReportTask);
        service.mHandler.postDelayed(service.mReportTask, TrackingConfig.getReportInterval(context) * 1000L);
        service.upload(TYPE_TRACK_SWITCH, switchBody(true), null);
    }

    static void stop() {
        LocationReportService service = sInstance;
        if (service != null) {
            service.mHandler.removeCallbacks(service.mReportTask);
            service.upload(TYPE_TRACK_SWITCH, switchBody(false), null);
        }
    }

    public static void reportEvent(Context context, TrackParams trackParams) {
        JSONObject body = new JSONObject();
        body.put("event", trackParams);
        body.put("location", LocationStore.getInstance(context).getLastLocation());
        getInstance(context).upload(TYPE_EVENT, body, null);
    }

    private static JSONObject switchBody(boolean open) {
        JSONObject body = new JSONObject();
        body.put("open", open);
        return body;
    }

    void reportTrack() {
        LocationStore store = LocationStore.getInstance(mContext);
        List<LocationRecord> records = store.deleteOldLocationRecord(store.loadAll(), store.getMaxStoreAmount());
        if (records == null || records.isEmpty()) {
            LogUtil.d(TAG, "no location to report");
            return;
        }
        JSONObject body = new JSONObject();
        body.put("records", records);
        upload(TYPE_TRACK, body, records);
    }

    private void upload(int type, JSONObject body, List<LocationRecord> records) {
        ITransferWatcher watcher = LocusConfig.getWatcher();
        if (watcher == null) {
            LogUtil.w(TAG, "no transfer watcher, report dropped");
            return;
        }
        String requestId = type + "_" + System.currentTimeMillis();
        body.put("type", type);
        body.put("userId", watcher.getUserId());
        ExtendParams extendParams = LocusConfig.getExtendParams(mContext);
        if (extendParams != null) {
            body.put("extend", extendParams.getParams());
        }
        if (records != null && !StringUtils.isBlank(watcher.getUserId())) {
            synchronized (mReporting) {
                mReporting.put(requestId, records);
            }
        }
        watcher.setCallback(new ReportCallback(this));
        watcher.notifyUpload(LocusConfig.getTopic(mContext), requestId, body.toJSONString());
    }

    static String getTag() {
        return TAG;
    }

    static int getReportType(LocationReportService service, String requestId) {
        if (requestId == null || requestId.indexOf('_') <= 0) {
            return -1;
        }
        try {
            return Integer.parseInt(requestId.substring(0, requestId.indexOf('_')));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private List<LocationRecord> takeReporting(String requestId) {
        synchronized (mReporting) {
            return mReporting.remove(requestId);
        }
    }

    private void updateReportStatus(boolean success, String error) {
        NotifyStatusMessage status = new NotifyStatusMessage();
        status.setReportInit(true);
        status.setReportStatus(success);
        status.setReportTime(System.currentTimeMillis());
        status.setReportError(error);
        LiveTrackingService.updateNotificationMessage(mContext, status);
    }

    static void handleSuccessType1(LocationReportService service, String type, String data, String extra) {
        List<LocationRecord> records = service.takeReporting(data);
        if (records != null) {
            LocationStore.getInstance(service.mContext).deleteLocationRecord(records);
        }
        service.updateReportStatus(true, null);
    }

    static void handleSuccessType2(LocationReportService service, String type, String data, String extra) {
        LogUtil.d(TAG, "event reported " + data);
    }

    static void handleSuccessType3(LocationReportService service, String type, String data, String extra) {
        LogUtil.d(TAG, "track switch reported " + data);
    }

    static void handleFailType1(LocationReportService service, String trackId, String data, String extra, String ext) {
        service.takeReporting(data);
        service.updateReportStatus(false, ext);
    }

    static void handleFailType2(LocationReportService service, String trackId, String data, String extra, String ext) {
        LogUtil.w(TAG, "event report failed " + data + ", " + ext);
    }

    static void handleFailType3(LocationReportService service, String trackId, String data, String extra, String ext) {
        LogUtil.w(TAG, "track switch report failed " + data + ", " + ext);
    }
}
