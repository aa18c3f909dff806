/*
 * Holds process-wide static settings shared by the SDK: application context, group, ids, app
 * version, debug flag, exception reporter and extra key-value pairs. CDSS.init or the deprecated
 * setters here fill them. bindUser and unbindUser take the class lock before delegating to
 * BusinessFacade. getRequestId builds request ids from the clock and the caller.
 */
package com.milavan.wireless.cdss;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.milavan.wireless.cdss.comon.MD5Util;
import com.milavan.wireless.cdss.core.DoradoExecutorService;
import com.milavan.wireless.cdss.core.TopicManager;
import com.milavan.wireless.cdss.core.compat.AppVersionManager;
import com.milavan.wireless.cdss.core.facade.BusinessFacade;
import com.milavan.wireless.cdss.core.facade.SyncFacade;
import com.milavan.wireless.cdss.utils.CDSSLogger;
import com.milavan.wireless.cdss.utils.ExceptionReporterAdapter;

import java.util.HashMap;
import java.util.Map;

public class CDSSContext {

    public static Context appContext;

    public static final String defaultTopicVersion = "1.0";

    public static boolean sAppOnForeground;

    public static String group;

    public static String sTtid;
    /**
     * Starts as an empty string rather than null, until init or setAppVersion sets it.
     */
    public static String appVersion = "";

    public static String userId;
    public static String utdid;

    public static boolean sIsDebugMode;

    public static ExceptionReporterAdapter sExceptionReporter;

    /**
     * Filled only by putKV, which drops a null key or value.
     */
    public final static Map<String, String> kvParams = new HashMap<String, String>();

    /**
     * Sets only context and group. Unlike CDSS.init, it checks neither for null and leaves utdid,
     * ttid, debug mode and app version unset.
     */
    @Deprecated
    public static void init(Context context, String group) {
        CDSSContext.appContext = context;
        CDSSContext.group = group;

        TopicManager.getInstance().init();

        DoradoExecutorService.execute(new Runnable() {

            @Override
            public void run() {
                SyncFacade.init();
            }
        });
    }

    @Deprecated
    public static void setAppContext(Application application) {
        if (application != null) {
            CDSSContext.appContext = application;
        }
    }

    @Deprecated
    public static void setAppVersion(String version) {
        appVersion = version;
        AppVersionManager.updateAppVersion(version);

    }

    @Deprecated
    public static void putKV(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        kvParams.put(key, value);
    }

    /**
     * A null uid keeps the previous userId, but asyncInitOnBindUser is still called.
     */
    public static void bindUser(String uid) {
        synchronized(CDSSContext.class) {
            CDSSLogger.i("INIT", "bindUser:{}", uid);
            if (uid != null) {
                CDSSContext.userId = uid;
            }
            BusinessFacade.asyncInitOnBindUser();
        }
    }

    /**
     * userId is not cleared here, only logged and passed on through BusinessFacade.unbindUser.
     */
    public static void unbindUser() {
        synchronized(CDSSContext.class) {
            CDSSLogger.i("INIT", "unbindUser:{}", userId);
            BusinessFacade.unbindUser();
        }
    }

    /**
     * Prefixes the caller's MD5 with the current milliseconds. For example, at 1000 ms with caller
     * "a", the id is "1000" followed by MD5Util.md5("a"). An empty or null caller gives "1000"
     * alone, and two calls in the same millisecond with the same caller give equal ids.
     */
    public static String getRequestId(String caller) {
        String current = String.valueOf(System.currentTimeMillis());
        return !TextUtils.isEmpty(caller) ? current + MD5Util.md5(caller) : current;
    }
}
