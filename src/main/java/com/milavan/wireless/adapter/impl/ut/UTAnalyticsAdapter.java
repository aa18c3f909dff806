/*
 * Adapts the app's user-tracking interface to the UT analytics, TBS event and AppMonitor SDKs.
 * init copies optional settings out of a parameter map into fields, then registers with
 * UTAnalytics an IUTApplication callback that reads those fields back, and may turn on real-time
 * debugging. The other methods forward their calls. Events go through TBS.Ext.commitEvent, page
 * tracking and account updates go through the UT default tracker, and monitoring data goes to
 * AppMonitor stat tables, alarms and counters.
 */
package com.milavan.wireless.adapter.impl.ut;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.AppMonitorStatTable;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.milavan.wireless.adapter.ut.IUserTrackAdapter;
import com.milavan.wireless.adapter.ut.UserTrackBehavior;
import com.taobao.statistic.TBS;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;
import com.ut.mini.internal.UTTeamWork;

import java.util.HashMap;
import java.util.Map;

public class UTAnalyticsAdapter implements IUserTrackAdapter{
    private static String TAG = UTAnalyticsAdapter.class.getSimpleName();
    private Application mApplication = null;
    /**
     * These settings are written only by init and read by the IUTApplication callback registered
     * there, so the SDK sees whatever values they hold when it calls back.
     */
    String mAppVersion;
    String mChannel;
    UTSecuritySDKRequestAuthentication mAuthentication;
    boolean mEnableLog;
    boolean mIsYunOS;
    IUTCrashCaughtListner mCrashHandler;
    boolean mEnableCrashHandler;
    /**
     * Replaced only when init receives a non-null realTimeParams entry.
     */
    private Map<String, String> mRealTimeParams;

    public UTAnalyticsAdapter() {
    }

    /**
     * Each key is applied only when present, so a missing key keeps the field's current value
     * (null or false on the first call). The casts throw ClassCastException on a wrongly typed
     * value, for example enableLog passed as the string "true". A null map is logged and ignored
     * before anything is registered.
     */
    public void init(Context context, HashMap<String, Object> envParams) {
        if(envParams == null) {
            Log.e(TAG, "Invalid parameters.");
            return;
        }
        if(envParams.get("application") != null) {
            mApplication = (Application)envParams.get("application");
        }
        if(envParams.get("appVersion") != null) {
            mAppVersion = (String)envParams.get("appVersion");
        }
        if(envParams.get("channel") != null) {
            mChannel = (String)envParams.get("channel");
        }
        if(envParams.get("authentication") != null) {
            mAuthentication = (UTSecuritySDKRequestAuthentication)envParams.get("authentication");
        }
        if(envParams.get("enableLog") != null) {
            mEnableLog = (Boolean)envParams.get("enableLog");
        }
        if(envParams.get("isYunOS") != null) {
            mIsYunOS = (Boolean)envParams.get("isYunOS");
        }
        if(envParams.get("enableCrashHandler") != null) {
            mEnableCrashHandler = (Boolean)envParams.get("enableCrashHandler");
        }
        if(envParams.get("crashHandler") != null) {
            mCrashHandler = (IUTCrashCaughtListner)envParams.get("crashHandler");
        }
        // Exposes the current adapter settings to the UT SDK
        UTAnalytics.getInstance().setAppApplicationInstance(mApplication, new IUTApplication() {
            @Override
            public String getUTAppVersion() {
                return mAppVersion;
            }

            @Override
            public String getUTChannel() {
                return mChannel;
            }

            @Override
            public UTSecuritySDKRequestAuthentication getUTRequestAuthInstance() {
                return mAuthentication;
            }

            @Override
            public boolean isUTLogEnable() {
                return mEnableLog;
            }

            @Override
            public boolean isAliyunOsSystem() {
                return mIsYunOS;
            }

            @Override
            public IUTCrashCaughtListner getUTCrashCraughtListener() {
                return mCrashHandler;
            }

            @Override
            public boolean isUTCrashHandlerDisable() {
                // The adapter stores an enable flag while the SDK asks whether the handler is
                // disabled, hence the negation. If enableCrashHandler was never supplied the field
                // is false, so this reports true (disabled).
                return !mEnableCrashHandler;
            }
        });

        // UTTeamWork is touched only when a realTimeParams map is supplied; otherwise real-time
        // debugging is left as it is.
        if(envParams.get("realTimeParams") != null) {
            mRealTimeParams = (Map<String, String>)envParams.get("realTimeParams");
            if(mRealTimeParams != null)
                UTTeamWork.getInstance().turnOnRealTimeDebug(mRealTimeParams);
        }
    }

    @Override
    public void event(String eventId, UserTrackBehavior behavior) {
        // eventId must be a decimal integer string: "2101" becomes 2101, and a non-numeric string
        // throws NumberFormatException. When extra params exist, the overload that also takes an
        // ext string is used.
        if(behavior.getExtraParams() != null) {
            TBS.Ext.commitEvent(behavior.getViewId(), Integer.parseInt(eventId), behavior.getParam1(), behavior.getParam2(), behavior.getParam3(), buildExtString(behavior.getExtraParams()));
        } else {
            TBS.Ext.commitEvent(behavior.getViewId(), Integer.parseInt(eventId), behavior.getParam1(), behavior.getParam2(), behavior.getParam3());
        }
    }

    /**
     * Concatenates entries in the map's iteration order with no separator. An "args" key (any
     * case) adds its raw value, and every other key becomes [key:value]. For example, {args="a=1",
     * page="home"} in that order gives "a=1[page:home]", and an empty map gives "".
     */
    private String buildExtString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("");
        for(Map.Entry<String, String> entry : params.entrySet()) {
            // 如果key是args，则直接追加value
            if(entry.getKey().toLowerCase().equals("args")) {
                sb.append(entry.getValue());
            } // 其它情况，用key\value构造扩展字符串
            else {
                sb.append("[").append(entry.getKey()).append(":").append(entry.getValue()).append("]");
            }
        }
        return sb.toString();
    }

    @Override
    public void updatePageName(Object activity, String pageName) {
        // A call with a null activity or a null or empty page name is dropped without notice.
        if(activity != null && !TextUtils.isEmpty(pageName)) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, pageName);
        }
    }

    @Override
    public void commitKeyBizTrace(String module, String monitorPoint, Map<String, String> dimensionMap, Map<String, String> measureMap) {
        // Builds the column schema and the row values together from the two maps, registers the
        // schema on the stat table, then writes one row. Null maps give empty sets.
        AppMonitorStatTable statTable = new AppMonitorStatTable(module, monitorPoint);

        DimensionSet dimensionSet = DimensionSet.create();
        DimensionValueSet dimensionValueSet = DimensionValueSet.create();

        if(dimensionMap != null) {
            for(Map.Entry<String, String> entry : dimensionMap.entrySet()) {
                String name = entry.getKey();

                // Each name goes into both the schema and the value set, so every registered
                // dimension has a value in this row.
                dimensionSet.addDimension(name);
                dimensionValueSet.setValue(name, entry.getValue());
            }
        }

        MeasureSet measureSet = MeasureSet.create();
        MeasureValueSet measureValueSet = MeasureValueSet.create();

        if(measureMap != null) {
            for(Map.Entry<String, String> entry : measureMap.entrySet()) {
                String name = entry.getKey();

                measureSet.addMeasure(name);
                // Measure values are parsed as doubles: "12.5" records 12.5, and a non-numeric
                // string throws NumberFormatException, so no row is written.
                measureValueSet.setValue(name, Double.valueOf(entry.getValue()));
            }
        }

        // The columns built above are registered before update writes this row's values.
        statTable.registerRowAndColumn(dimensionSet, measureSet, false);

        statTable.update(dimensionValueSet, measureValueSet);
    }

    @Override
    public void commitSuccess(String module, String monitorPoint, String measuerKey, Map<String, String> dimensionMap) {
        AppMonitor.Alarm.commitSuccess(module, monitorPoint, measuerKey);
    }

    @Override
    public void commitFail(String module, String monitorPoint, String measureValue, String errorCode, String errorMsg, Map<String, String> dimensionMap) {
        AppMonitor.Alarm.commitFail(module, monitorPoint, measureValue, errorCode, errorMsg);
    }

    @Override
    public void commitCount(String module, String monitorPoint, String measureValue, double count, Map<String, String> dimensionMap){
        // The double count is passed straight to AppMonitor's counter along with the module,
        // monitor point and measure value.
        AppMonitor.Counter.commit(module, monitorPoint, measureValue, count);
    }

    @Override
    public void updateUserAccount(String usernickString, String userIdString) {
        UTAnalytics.getInstance().updateUserAccount(usernickString, userIdString);
    }

    @Override
    public void pageAppear(Object page) {
        // Page lifecycle and page-property calls fetch the default tracker on every call and,
        // unlike updatePageName, pass their arguments through without null checks.
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(page);
    }

    @Override
    public void pageDisAppear(Object page) {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(page);
    }

    @Override
    public void updatePageProperties(Object page, Map<String, String> properties) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(page, properties);
    }

    @Override
    public void updateNextPageProperties(Map<String, String> properties) {
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(properties);
    }
}
