/*
 * Handles each location update for the tracking service by choosing which location to store
 * through LocationStorageService, tagged with the listener's arguments cast to TrackParams. The
 * fresh location is stored when its error code is 0, or when shouldSave rejects the service's last
 * location. In the remaining case, the service's last known location is stored again. The static
 * LiveTrackingService helpers are called with the service this listener was built for.
 */
package com.milavan.wireless.locus.service;

import com.amap.api.location.AMapLocation;
import com.milavan.wireless.locus.TrackParams;
import com.milavan.wireless.locus.util.LogUtil;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 上报服务监听位置变化
 * <p/>
 * 保存信息到缓存
 */
class LiveTrackingListener extends LiveTrackingService.OnLocationWithArgsListener {


    /**
     * 保存信息到缓存
     */
    @Override
    public void onLocationChanged(final AMapLocation location) {
        if (this == null) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // getLastLocation is read again in both branches below, so the else branch stores whatever
        // the service holds at that moment, not the failed fix.
        if (location.getErrorCode() == 0 || !LiveTrackingService.shouldSave(service, service, LiveTrackingService.getLastLocation(service))) {
            LogUtil.d(LiveTrackingService.getTag(), "reportEvent:onlocation:" + getArgs());
            LocationStorageService.saveLocation(service, location, (TrackParams) getArgs());
        } else {
            if (LiveTrackingService.shouldSave(service, service, LiveTrackingService.getLastLocation(service))) {
                LogUtil.d(LiveTrackingService.getTag(), "reportEvent:history:" + getArgs());
                LocationStorageService.saveLocation(service, LiveTrackingService.getLastLocation(service), (TrackParams) getArgs());
            }
        }
    }

    /**
     * The qualified service.super call binds the inner base class to this service instance, and
     * obj is handed to that base class.
     */
    LiveTrackingListener(LiveTrackingService service, Object obj) {
        service.super(obj);
        if (this == null) {
            ExistGuard.guard();
        }
        Exist.started();

        this.service = service;
    }
    /**
     * Owning service, passed as the instance argument to every static helper in onLocationChanged.
     */
    final LiveTrackingService service;
}
