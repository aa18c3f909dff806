/*
 * Persists the SDK's init, location, track and extend settings, a topic string and a log switch in
 * one private SharedPreferences file, storing objects as fastjson strings. Setters serialize and
 * write with apply, and getters read the same key back and parse it. Blank values come back as
 * null, except for the init parameters, which fall back to a CNConfig default. The log flag is
 * also cached in a static field after it is first read or set. The watcher and intercept listener
 * live only in static fields and are never written to preferences.
 */
package com.milavan.wireless.locus.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.locus.ExtendParams;
import com.milavan.wireless.locus.LocationInterceptListener;
import com.milavan.wireless.locus.LocationParams;
import com.milavan.wireless.locus.LocusParams;
import com.milavan.wireless.locus.TrackParams;
import com.milavan.wireless.locus.transfer.ITransferWatcher;
import com.milavan.wireless.locus.util.LogUtil;
import com.milavan.wireless.locus.util.StringUtils;

/**
 * 配置类
 */
public class LocusConfig {

    /**
     * sp name
     */
    private static final String SP_LOCUS_CONFIG = "sp_locus_config_name";
    /**
     * 位置配置
     */
    private static final String CONFIG_PARAMS = "location_params";

    /**
     * Key for the boolean log switch; its value is also cached in openLog.
     */
    private static final String CONFIG_LOG_OPEN = "log_open";

    /**
     * Key for the topic string, which is stored as given with no serialization.
     */
    private static final String CONFIG_TOPIC = "msg_topic";

    /**
     * Key for the JSON of TrackParams; an empty string here means no track config.
     */
    private static final String CONFIG_TRACK_PARAMS = "location_track_params";

    /**
     * Key for the JSON of ExtendParams; an empty string here means no extend config.
     */
    private static final String CONFIG_EXTEND_PARAMS = "location_extend_params";

    /**
     * 监控器
     */
    private static ITransferWatcher watcher;
    /**
     * 位置监听
     */
    private static LocationInterceptListener locationInterceptListener;
    /**
     * 端轨迹上报配置
     */
    public static final String TOPIC_TRAIL_CONFIG = "trail_orderdispatch_up";
    /**
     * Tag for the LogUtil debug lines that echo the track and extend JSON on every read and write.
     */
    private static final String TAG = LocusConfig.class.getSimpleName();

    /**
     * 位置配置
     */
    private static final String CONFIG_LOCATION_PARAMS = "location_location_params";

    /**
     * 存储初始化的位置参数配置
     *
     * @param context 上下文
     * @param params  位置参数
     */
    public static void setInitParams(Context context, LocusParams params) {
        SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
        // Serialized with fastjson so getInitParams can parse it back into LocusParams.
        String paramsJson = JSON.toJSONString(params);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getInitParams already sees the new value.
        sp.edit().putString(CONFIG_PARAMS, paramsJson).apply();
    }

    /**
     * 获取初始化的位置参数配置
     *
     * @param context 上下文
     * @return 位置配置
     */
    public static LocusParams getInitParams(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
        String paramsJson = sp.getString(CONFIG_PARAMS, "");
        LocusParams params = null;
        // A missing or blank value leaves params null and skips parsing.
        if (!StringUtils.isBlank(paramsJson)) {
            params = JSON.parseObject(paramsJson, LocusParams.class);
        }
        // Callers get the CNConfig default rather than null whenever nothing is stored or the
        // stored JSON parses to null.
        return params == null ? CNConfig.getDefaultLocusParams() : params;
    }

    /**
     * 设置轨迹参数
     *
     * @param context  上下文
     * @param trackParams 轨迹参数对象
     */
    public static void setTrackParams(Context context, TrackParams trackParams) {
        SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
        String paramsJson = "";
        // A null argument is stored as an empty string, which getTrackParams treats as unset, so
        // passing null clears the track config.
        if (trackParams != null) {
            paramsJson = JSON.toJSONString(trackParams);
        }
        LogUtil.d(TAG, "setTrackParams:" + paramsJson);
        sp.edit().putString(CONFIG_TRACK_PARAMS, paramsJson).apply();
    }

    /**
     * 获取轨迹配置
     *
     * @param context 上下文
     * @return 轨迹参数对象
     */
    public static TrackParams getTrackParams(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
        String paramsJson = sp.getString(CONFIG_TRACK_PARAMS, "");
        LogUtil.d(TAG, "getTrackParams:" + paramsJson);
        // Unlike getInitParams there is no default: a blank value returns null, and callers must
        // handle that.
        if (!StringUtils.isBlank(paramsJson)) {
            return JSON.parseObject(paramsJson, TrackParams.class);
        }
        return null;
    }

    /**
     * 设置扩展参数
     *
     * @param context 上下文
     * @param trackParams 扩展参数对象
     */
    public static void setExtendParams(Context context, ExtendParams trackParams) {
        SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
        String paramsJson = "";
        // Same clearing rule as setTrackParams: null is stored as an empty string and read back as
        // null.
        if (trackParams != null) {
            paramsJson = JSON.toJSONString(trackParams);
        }
        LogUtil.d(TAG, "setExtendParams:" + paramsJson);
        sp.edit().putString(CONFIG_EXTEND_PARAMS, paramsJson).apply();
    }

    /**
     * 获取扩展参数
     *
     * @param context 上下文
     * @return 扩展参数对象
     */
    public static ExtendParams getExtendParams(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
        String paramsJson = sp.getString(CONFIG_EXTEND_PARAMS, "");
        LogUtil.d(TAG, "getExtendParams:" + paramsJson);
        if (!StringUtils.isBlank(paramsJson)) {
            return JSON.parseObject(paramsJson, ExtendParams.class);
        }
        return null;
    }


    /**
     * Stores the topic under CONFIG_TOPIC; this setter has no null check on context.
     */
    public static void setTopic(Context context, String topic){
        SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
        sp.edit().putString(CONFIG_TOPIC, topic).apply();
    }

    public static String getTopic(Context context){
        SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
        // Returns an empty string when no topic was ever stored.
        return  sp.getString(CONFIG_TOPIC, "");
    }

    /**
     * Three-state cache: null means not yet known; once filled, isLogOpen never touches
     * SharedPreferences again.
     */
    private static Boolean openLog = null;

    /**
     * 日志是否打开
     *
     * @param context 上下文
     * @return 日志是否打开
     */
    public static boolean isLogOpen(Context context) {
        // If the key was never stored, the method returns false but leaves openLog null, so later
        // calls keep rereading preferences until setLogOpen runs. A null context with an empty
        // cache also returns false.
        boolean result = false;
        if (null != openLog) {
            result = openLog;
        } else if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
            if (sp.contains(CONFIG_LOG_OPEN)) {
                openLog = sp.getBoolean(CONFIG_LOG_OPEN, false);
                result = openLog;
            }
        }
        return result;
    }

    /**
     * 打开日志
     *
     * @param context 上下文
     * @param isOpen  是否打开
     */
    public static void setLogOpen(Context context, boolean isOpen) {
        // The cache is updated first, so isLogOpen reflects the change even when later called with
        // a null context.
        openLog = isOpen;
        SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
        sp.edit().putBoolean(CONFIG_LOG_OPEN, isOpen).apply();
    }

    /**
     * 配置监听器
     *
     * @param watcher 监听器
     */
    public static void setWatcher(ITransferWatcher watcher) {
        // Held only in memory, so it must be set again after the process restarts.
        LocusConfig.watcher = watcher;
    }

    /**
     * 获取监听器
     *
     * @return 监听器
     */
    public static ITransferWatcher getWatcher() {
        return watcher;
    }

    /**
     * set locationInterceptListener
     *
     * @param listener listener
     */
    public static void setOnLocationInterceptListener(LocationInterceptListener listener) {
        // Stored statically, so one listener is shared by every caller and a later call replaces
        // the earlier one.
        LocusConfig.locationInterceptListener = listener;
    }

    /**
     * 获取位置监听
     *
     * @return 位置监听
     */
    public static LocationInterceptListener getOnLocationInterceptListener() {
        return locationInterceptListener;
    }

    /**
     * 设置位置参数
     *
     * @param context 上下文
     * @param params  位置配置
     */
    public static void setLocationParams(Context context, LocationParams params) {
        // A null context makes this a silent no-op, and nothing is stored.
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
            // Null params become an empty string, which clears the stored location config.
            String paramsJson = "";
            if (params != null) {
                paramsJson = JSON.toJSONString(params);
            }
            sp.edit().putString(CONFIG_LOCATION_PARAMS, paramsJson).apply();
        }
    }

    /**
     * 获取位置参数
     *
     * @param context 上下文
     * @return 位置配置对象
     */
    public static LocationParams getLocationParams(Context context) {
        // Returns null both for a null context and for a blank stored value; no default is
        // applied.
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(SP_LOCUS_CONFIG, Context.MODE_PRIVATE);
            String paramsJson = sp.getString(CONFIG_LOCATION_PARAMS, "");
            LocationParams params = null;
            if (!StringUtils.isBlank(paramsJson)) {
                params = JSON.parseObject(paramsJson, LocationParams.class);
            }
            return params;
        }
        return null;
    }
}
