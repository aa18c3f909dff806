package com.milavan.wireless.locus;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.milavan.wireless.locus.config.LocusConfig;
import com.milavan.wireless.locus.location.LocationManager;
import com.milavan.wireless.locus.location.LocationStore;
import com.milavan.wireless.locus.service.LiveTrackingService;
import com.milavan.wireless.locus.service.LocationReportService;
import com.milavan.wireless.locus.transfer.ITransferWatcher;
import com.milavan.wireless.locus.util.ApplicationUtil;
import com.milavan.wireless.locus.util.LocationUtils;
import com.milavan.wireless.locus.util.LogUtil;
import com.milavan.wireless.transfer.locus.CDSSReflectionWatcher;

/**
 * The location tracking facade: set up once, then tracking started and ended with the user's
 * login; positions are kept and reported on the topic given at init through the transfer channel
 * (CDSS for "private_cdss").
 */
public class Locus {

    public static final String TRANSFER_TYPE_CDSS = "private_cdss";

    public static void openLog(Context context) {
        LogUtil.openLog(context);
    }

    public static void init(Application application, String topic, LocusParams params) {
        ApplicationUtil.setApplication(application);
        LocusConfig.setInitParams(application, params);
        LocusConfig.setTopic(application, topic);
        if (TRANSFER_TYPE_CDSS.equals(params.getTransferType())) {
            ITransferWatcher watcher = new CDSSReflectionWatcher();
            if (watcher.isValid()) {
                LocusConfig.setWatcher(watcher);
                watcher.init();
            }
        }
    }

    public static void setExtendParams(ExtendParams extendParams) {
        LocusConfig.setExtendParams(ApplicationUtil.getApplication(), extendParams);
    }

    public static void startTrack(Context context) {
        context.startService(new Intent(context, LiveTrackingService.class).setAction(LiveTrackingService.ACTION_START));
    }

    public static void endTrack(Context context) {
        context.stopService(new Intent(context, LiveTrackingService.class));
    }

    /**
     * The last good position kept, or null.
     */
    public static SimpleLocation getLastLocation(Context context) {
        return LocationStore.getInstance(context).getLastLocation();
    }

    /**
     * Takes one position and hands it to the listener on the main thread.
     */
    public static void requestOnceLocation(Context context, final OnLocationListener listener) {
        final LocationManager manager = LocationManager.createOnceInstance();
        manager.initLocationManager(context, true, 1);
        manager.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                manager.destroyLocationManager();
                if (listener != null) {
                    listener.onLocation(LocationUtils.toSimpleLocationFromLocation(location, null));
                }
            }
        });
        manager.startLocation();
    }

    public static void reportEventParams(Context context, TrackParams trackParams) {
        LocationReportService.reportEvent(context, trackParams);
    }

    public static void setOnLocationInterceptListener(LocationInterceptListener listener) {
        LocusConfig.setOnLocationInterceptListener(listener);
    }

    public static LocationInterceptListener getOnLocationInterceptListener() {
        return LocusConfig.getOnLocationInterceptListener();
    }
}
