/*
 * Process-wide singleton that handles trails for each business type. init, startPushTrail and
 * stopPushTrail log the call and forward it to the watcher from OctansConfig when one is set.
 * queryTrailInfos reads stored trails through OctansSQLiteDAO, limited to the user held by
 * TrailContext. stopPushTrail also clears the stored trails of that type. A listener can be stored
 * and read under the instance lock.
 */
package com.milavan.wireless.octans.trail;

import com.milavan.wireless.locus.util.LogUtil;
import com.milavan.wireless.octans.TrailReceiveListener;
import com.milavan.wireless.octans.config.OctansConfig;
import com.milavan.wireless.octans.persistence.OctansSQLiteDAO;
import com.milavan.wireless.octans.persistence.TrailInfoOption;
import com.milavan.wireless.octans.trail.dto.TrailInfoDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrailDownload {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private volatile static TrailDownload instance = null;

    private TrailReceiveListener trailReceiveListenerHolder;

    private TrailDownload() {
    }

    public static TrailDownload getInstance() {
        // The unlocked check is repeated under the class lock, so only one instance is created
        // even when threads race here.
        if (instance == null) {
            synchronized (TrailDownload.class) {
                if (instance == null) {
                    instance = new TrailDownload();
                }
            }
        }
        return instance;
    }

    public TrailReceiveListener getTrailReceiveListenerHolder() {
        synchronized (this) {
            return trailReceiveListenerHolder;
        }
    }

    public void setTrailReceiveListenerHolder(TrailReceiveListener trailReceiveListenerHolder) {
        synchronized (this) {
            this.trailReceiveListenerHolder = trailReceiveListenerHolder;
        }
    }

    public void init(List<String> bizTypes) {
        LogUtil.i("cdss-octans", "TrailDownload.init() enter bizTypes=" + bizTypes);
        if (OctansConfig.getWatcher() != null) {
            OctansConfig.getWatcher().init(bizTypes);
        }
    }

    public void startPushTrail(String bizType, Map<String, String> extras) {
        if (bizType != null) {
            LogUtil.i("cdss-octans", "TrailDownload.startPushTrail() enter bizType=" + bizType
                + ", params=" + extras);
            if (OctansConfig.getWatcher() != null)
                OctansConfig.getWatcher().startPushTrail(bizType, extras);
        }
    }

    public void stopPushTrail(String bizType, Map<String, String> extras) {
        if (bizType != null) {
            LogUtil.i("cdss-octans", "TrailDownload.stopPushTrail() enter bizType=" + bizType
                + ", params=" + extras);
            if (OctansConfig.getWatcher() != null)
                OctansConfig.getWatcher().stopPushTrail(bizType, extras);

            //清理对应bizType的轨迹
            OctansSQLiteDAO.getInstance().clearTrailInfos(bizType);
        }
    }

    public List<TrailInfoDTO> queryTrailInfos(String bizType, String bizKey) {
        if (bizType == null) {
            // A null type yields a new empty list rather than null, so callers can iterate the
            // result directly.
            return new ArrayList<>();
        } else {
            TrailInfoOption trailInfoOption = new TrailInfoOption();
            trailInfoOption.userId = TrailContext.getInstance().getUserId();
            trailInfoOption.bizType = bizType;
            if (bizKey != null) {
                trailInfoOption.bizKey = bizKey;
            }
            // The option always carries the current user and the type; bizKey is only set when a
            // key was given.
            return OctansSQLiteDAO.getInstance().queryTrailInfos(trailInfoOption);
        }
    }

}
