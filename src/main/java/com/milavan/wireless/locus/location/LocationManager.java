/*
 * Wraps one AMap location client per instance and routes each fix the SDK reports either to
 * pending one-shot listeners or to a standing listener. A client must be built with
 * initLocationManager before start, stop, mode or interval calls take effect; until then they
 * return false or do nothing. Adding a one-shot listener records the request time and drops the
 * reporting interval to one second. When the verify listener judges a fix valid, or judges the
 * request overdue, every pending one-shot listener receives that fix, the list is cleared and the
 * interval returns to lastInterval. Any other fix goes to the standing listener.
 */
package com.milavan.wireless.locus.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.milavan.wireless.locus.util.ApplicationUtil;
import com.milavan.wireless.locus.util.LogUtil;

import java.util.LinkedList;
import java.util.List;

public class LocationManager
{
    private static final String TAG = LocationManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and returned on every later one; instances from
     * createOnceInstance never touch it.
     */
    private static LocationManager instance;
    /**
     * 定位接口
     */
    private AMapLocationClient locationClient;

    /**
     * 定位参数
     */
    private AMapLocationClientOption locationClientOption;
    /**
     * 用户定位监听器
     */
    private AMapLocationListener locationListener;
    /**
     * 定位判断监听器
     */
    private LocationVerifyListener verifyListener;
    /**
     * 上次定位间隔
     */
    private int lastInterval = 0;
    /**
     * 单次定位请求时间，0为没有请求
     */
    private long requestOnceTime = 0;
    /**
     * Queue of one-shot listeners, filled by addOnceLocationListener and emptied all at once when
     * a fix is delivered; duplicates are kept, so a listener added twice is called twice.
     */
    private List<AMapLocationListener> onceLocationListenerList = new LinkedList<>();

    /**
     * Registered on every client that initLocationManager builds, so each SDK fix passes through
     * this routing.
     */
    private AMapLocationListener onInternalLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            boolean isValid = false;
            boolean isTimeout = false;
            // Without a verify listener both flags stay false, so pending one-shot listeners keep
            // waiting and the fix goes to the standing listener instead.
            if(hasOnceLocationListener() && getVerifyListener() != null) {
                isValid = getVerifyListener().isValidLocation(ApplicationUtil.getApplication(),aMapLocation);
                // requestOnceTime is reset by every addOnceLocationListener call, so the timeout
                // counts from the latest request, not the first.
                isTimeout = getVerifyListener().isLocationOvertime(ApplicationUtil.getApplication(),requestOnceTime);
            }
            if(hasOnceLocationListener() && (isValid || isTimeout)) {
                // Copies and clears the queue before any callback runs, so a listener added from
                // inside a callback waits for a later fix rather than receiving this one.
                AMapLocationListener[] listeners = getOnceLocationAndDeleteListeners();

                // Undoes the one-second interval set by addOnceLocationListener before the
                // listeners run.
                restoreInterval();
                for(AMapLocationListener listener : listeners) {
                    if(listener != null)
                    listener.onLocationChanged(aMapLocation);
                }
                LogUtil.d(TAG,"onLocationCahanged:once:"+listeners.length);
            } else if(getLocationListener() != null){
                getLocationListener().onLocationChanged(aMapLocation);
                LogUtil.d(TAG,"onLocationCahanged");
            }
        }
    };
    /**
     * Returns a new object with its own client and listener state, independent of the shared
     * instance.
     */
    public static LocationManager createOnceInstance() {
        return new LocationManager();
    }

    private LocationManager() {

    }

    public static LocationManager getInstance() {
        if(instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * True from initLocationManager until destroyLocationManager clears the client.
     */
    public boolean isInitLocationManager() {
        return getLocationClient() != null;
    }

    /**
     * Passes once as false, so the client keeps reporting at the given interval.
     */
    public boolean initLocationManager(Context context,int interval) {
        synchronized (this) {
            return initLocationManager(context,false,interval);
        }
    }

    /**
     * The interval is in seconds and is passed to the SDK in milliseconds, e.g. 5 becomes 5000.
     * Each call builds a new client and option and sets lastInterval to interval. With once set, the
     * cache is disabled and the client stops after one fix.
     */
    public boolean initLocationManager(Context context,boolean once,int interval) {
        synchronized (this) {
            locationClient = new AMapLocationClient(context);
            //初始化定位参数
            locationClientOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            locationClientOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
            locationClientOption.setNeedAddress(true);
            locationClientOption.setOnceLocation(false);
            //设置定位间隔
            locationClientOption.setInterval(interval*1000);
            // Saved so that restoreInterval can return to it after a one-shot request.
            lastInterval = interval;
            if(once) {
                try {
                    locationClientOption.setLocationCacheEnable(false);
                    locationClientOption.setOnceLocation(true);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //设置定位参数
            locationClient.setLocationOption(locationClientOption);

            // Hooks the new client to the internal router, so one-shot and standing listeners keep
            // working after a rebuild.
            locationClient.setLocationListener(onInternalLocationListener);
            LogUtil.d(TAG, "创建定位客户端：interval:" + interval);
        }
        return true;
    }

    /**
     * Nulling the client makes isInitLocationManager false, so start, stop and interval calls fail
     * until initLocationManager runs again; if stop or destroy throws, the fields keep their
     * values and the error is only logged.
     */
    public void destroyLocationManager() {
        synchronized (this) {
            if (isInitLocationManager()) {
                try {
                    //停止定位
                    locationClient.stopLocation();
                    //销毁定位
                    locationClient.onDestroy();

                    locationClient = null;
                    locationClientOption = null;
                } catch (Exception e) {
                    LogUtil.d(TAG, "destroy location error:" + e.getMessage());
                }
            }
        }

    }
    public AMapLocationClient getLocationClient() {
        return locationClient;
    }

    /**
     * Returns false when no client exists; true means the SDK was asked to start, not that a fix
     * arrived.
     */
    public boolean startLocation() {
        synchronized (this) {
            if (!isInitLocationManager()) {
                return false;
            }
            getLocationClient().startLocation();
            return true;
        }
    }

    public boolean stopLocation() {
        synchronized (this) {
            if (!isInitLocationManager()) {
                return false;
            }
            getLocationClient().stopLocation();
            return true;
        }
    }

    public boolean isStartedLocation() {
        synchronized (this) {
            if (!isInitLocationManager()) {
                return false;
            }
            return getLocationClient().isStarted();
        }
    }

    /**
     * 设置定位监听器
     */
    public void setLocationListener(AMapLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * 获取定位监听器
     */
    public AMapLocationListener getLocationListener() {
        return  locationListener;
    }

    /**
     * 设置定位模式
     */
    public void setLocationMode(AMapLocationMode locationMode) {
        // The option object is changed in place, then set on the client again, because the change
        // only reaches the client through setLocationOption.
        synchronized (this) {
            if (!isInitLocationManager()) {
                return ;
            }
            locationClientOption.setLocationMode(locationMode);
            locationClient.setLocationOption(locationClientOption);
        }
    }

    public AMapLocationClientOption getLocationClientOption() {
        synchronized (this) {
            return locationClientOption;
        }
    }

    /**
     * A null option, or a call before initLocationManager, is ignored; lastInterval stays as it
     * was, so restoreInterval later compares it with the new option's interval.
     */
    public void updateLocationClientOption(AMapLocationClientOption option) {
        synchronized (this) {
            if (option != null && locationClient != null) {
                this.locationClientOption = option;
                locationClient.setLocationOption(locationClientOption);
            }
        }
    }

    /**
     * 设置定位间隔
     * @param interval 间隔时间 单位秒
     */
    public void setInterval(int interval) {
        synchronized (this) {
            setInterval(interval,false);
        }
    }

    /**
     * With isOnce true, lastInterval is left alone so the temporary value can be undone; seconds
     * are turned into milliseconds, e.g. 1 becomes 1000.
     */
    private void setInterval(int interval,boolean isOnce) {
        synchronized (this) {
            if (!isInitLocationManager()) {
                return;
            }
            if(!isOnce) lastInterval = interval;
            locationClientOption.setInterval(interval * 1000);
            locationClient.setLocationOption(locationClientOption);
        }
    }
    private void restoreInterval() {
        synchronized (this) {
            // Compares in whole seconds, e.g. 1000 ms gives 1. If lastInterval is 10, the interval
            // is reset to 10 seconds. lastInterval changes only through initLocationManager and
            // setInterval(int).
            if((int)(locationClientOption.getInterval()/1000) != lastInterval)
                setInterval(lastInterval,true);
        }
    }

    /**
     * A null listener is ignored. The listener is queued even when no client exists, in which case
     * the interval change does nothing.
     */
    public void addOnceLocationListener(AMapLocationListener listener) {
        synchronized (this) {
            if(listener != null) {
                requestOnceTime = System.currentTimeMillis();
                setInterval(1,true);
                onceLocationListenerList.add(listener);
            }
        }
    }

    private boolean  hasOnceLocationListener() {
        synchronized (this) {
            return onceLocationListenerList.size() != 0;
        }
    }

    private AMapLocationListener[] getOnceLocationAndDeleteListeners() {
        synchronized (this) {
            // Returns null on an empty queue; the internal router checks hasOnceLocationListener
            // first.
            if(onceLocationListenerList.size() == 0) return null;
            // Zero marks that no one-shot request is pending.
            requestOnceTime = 0;
            AMapLocationListener[] listeners = onceLocationListenerList.toArray(new AMapLocationListener[0]);
            onceLocationListenerList.clear();
            return  listeners;
        }
    }
    /**
     * 设置判断监听器
     */
    public void setVerifyListener(LocationVerifyListener listener) {
        verifyListener = listener;
    }
    /**
     * 获取判断监听器
     */
    public LocationVerifyListener getVerifyListener() {
        return verifyListener;
    }
}
