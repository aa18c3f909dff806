package com.milavan.wireless.locus.service;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.milavan.wireless.locus.ExtendParams;
import com.milavan.wireless.locus.SimpleLocation;
import com.milavan.wireless.locus.TrackParams;
import com.milavan.wireless.locus.config.LocusConfig;
import com.milavan.wireless.locus.location.LocationRecord;
import com.milavan.wireless.locus.location.LocationStore;
import com.milavan.wireless.locus.notify.NotifyStatusMessage;
import com.milavan.wireless.locus.util.LocationUtils;

/**
 * Keeps a position in the track store, with the event and extend params it was taken with.
 */
public class LocationStorageService {

    public static void saveLocation(Context context, AMapLocation location, TrackParams trackParams) {
        SimpleLocation simpleLocation = LocationUtils.toSimpleLocationFromLocation(location, null);
        LocationRecord record = LocationUtils.toLocationFromSimpleLocation(simpleLocation, null);
        JSONObject ext = new JSONObject();
        if (trackParams != null) {
            ext.put("eventId", trackParams.getEventId());
            ext.put("eventParams", trackParams.getEventParams());
        }
        ExtendParams extendParams = LocusConfig.getExtendParams(context);
        if (extendParams != null) {
            ext.putAll(extendParams.getParams());
        }
        record.setExt(ext.toJSONString());
        LocationStore store = LocationStore.getInstance(context);
        store.insertLocationRecord(simpleLocation, record);
        store.tryDeleteLocationIfTooMuch();
        if (simpleLocation.isSuccess() && context instanceof LiveTrackingService) {
            ((LiveTrackingService) context).mLastLocation = location;
        }
        NotifyStatusMessage status = new NotifyStatusMessage();
        status.setLocationInit(true);
        status.setLocationStatus(simpleLocation.isSuccess());
        status.setLocationTime(System.currentTimeMillis());
        status.setLocationError(simpleLocation.isSuccess() ? null : simpleLocation.getErrorInfo());
        LiveTrackingService.updateNotificationMessage(context, status);
    }
}
