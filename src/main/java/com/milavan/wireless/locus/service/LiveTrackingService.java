package com.milavan.wireless.locus.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.milavan.wireless.locus.LocusParams;
import com.milavan.wireless.locus.config.LocusConfig;
import com.milavan.wireless.locus.config.TrackingConfig;
import com.milavan.wireless.locus.notify.NotifyManager;
import com.milavan.wireless.locus.notify.NotifyStatusConfig;
import com.milavan.wireless.locus.notify.NotifyStatusMessage;
import com.milavan.wireless.locus.util.LogUtil;

/**
 * The tracking service: kept in the foreground with its status notification, it takes a position
 * every track interval and keeps it (LocationStorageService) while LocationReportService reports
 * the kept positions.
 */
public class LiveTrackingService extends Service {

    private static final String TAG = LiveTrackingService.class.getSimpleName();
    public static final String ACTION_START = "com.milavan.wireless.locus.action.START_TRACK";
    static final int NOTIFICATION_ID = 0x10c05;

    private static LiveTrackingService sRunning;

    private AMapLocationClient mLocationClient;
    AMapLocation mLastLocation;

    /**
     * A position listener carrying the track params the positions are kept with.
     */
    public abstract class OnLocationWithArgsListener implements AMapLocationListener {
        private final Object args;

        public OnLocationWithArgsListener(Object args) {
            this.args = args;
        }

        public Object getArgs() {
            return args;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sRunning = this;
        NotifyManager.startForeground(this, NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTracking();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopTracking();
        sRunning = null;
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startTracking() {
        if (mLocationClient != null) {
            return;
        }
        LocusParams params = TrackingConfig.getInitParams(this);
        if (!params.isOpenLocation()) {
            LogUtil.d(TAG, "location is closed by params");
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(params.getTrackInterval() * 1000L);
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new LiveTrackingListener(this, LocusConfig.getTrackParams(this)));
        mLocationClient.startLocation();
        LocationReportService.start(this);
        updateStartStatus(this, true);
        LogUtil.d(TAG, "start tracking, interval " + params.getTrackInterval());
    }

    private void stopTracking() {
        if (mLocationClient == null) {
            return;
        }
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mLocationClient = null;
        LocationReportService.stop();
        updateStartStatus(this, false);
        LogUtil.d(TAG, "stop tracking");
    }

    private static void updateStartStatus(Context context, boolean started) {
        NotifyStatusMessage status = NotifyStatusConfig.getStartStatus(context);
        status.setStartTrack(started);
        NotifyStatusConfig.setStartStatus(context, status);
    }

    static String getTag() {
        return TAG;
    }

    static AMapLocation getLastLocation(LiveTrackingService service) {
        return service.mLastLocation;
    }

    /**
     * A failed fix is replaced by the last good position while that is not older than three track
     * intervals.
     */
    static boolean shouldSave(LiveTrackingService service, Context context, AMapLocation lastLocation) {
        return lastLocation != null && lastLocation.getErrorCode() == 0
                && System.currentTimeMillis() - lastLocation.getTime() <= TrackingConfig.getTrackInterval(context) * 3000L;
    }

    /**
     * Keeps the location part or the report part the message carries and shows it.
     */
    public static void updateNotificationMessage(Context context, NotifyStatusMessage message) {
        NotifyStatusMessage status = NotifyStatusConfig.getStartStatus(context);
        if (message.isLocationInit()) {
            status.setLocationInit(true);
            status.setLocationStatus(message.isLocationStatus());
            status.setLocationTime(message.getLocationTime());
            status.setLocationError(message.getLocationError());
        }
        if (message.isReportInit()) {
            status.setReportInit(true);
            status.setReportStatus(message.isReportStatus());
            status.setReportTime(message.getReportTime());
            status.setReportError(message.getReportError());
        }
        NotifyStatusConfig.setStartStatus(context, status);
        LiveTrackingService running = sRunning;
        if (running != null) {
            NotifyManager.startForeground(running, NOTIFICATION_ID);
        }
    }
}
