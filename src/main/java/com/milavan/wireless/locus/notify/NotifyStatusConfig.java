/*
 * Persists the notification state as a JSON string in private shared preferences, so the
 * notification builder can read the latest collection, location and report status. Both accessors
 * are static synchronized, so they share one lock on the class.
 */
package com.milavan.wireless.locus.notify;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.locus.util.LogUtil;
import com.milavan.wireless.locus.util.StringUtils;

public class NotifyStatusConfig {
    private static final String NAME_SHARED = "notify_status_config";
    private static final String TAG = NotifyStatusConfig.class.getSimpleName();

    private static final String KEY_START_STATUS = "start_status";

    public synchronized static void setStartStatus(Context context, NotifyStatusMessage status) {
        SharedPreferences sp = context.getSharedPreferences(NAME_SHARED, Context.MODE_PRIVATE);
        // A null status is stored as an empty string, which getStartStatus turns back into a fresh
        // default message rather than null.
        String info = "";
        if (status != null) {
            info = JSON.toJSONString(status);
        }
        LogUtil.d(TAG, "store:" + info);
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a following read sees the new value.
        sp.edit().putString(KEY_START_STATUS, info).apply();

    }

    public static synchronized NotifyStatusMessage getStartStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_SHARED, Context.MODE_PRIVATE);
        String info = sp.getString(KEY_START_STATUS, "");
        NotifyStatusMessage status;
        // A blank or missing entry yields a new default NotifyStatusMessage, so callers get an
        // object without checking for a stored value first.
        if (!StringUtils.isBlank(info)) {
            status = JSON.parseObject(info, NotifyStatusMessage.class);
        } else {
            status = new NotifyStatusMessage();
        }
        LogUtil.d(TAG, "read:" + info);
        return status;
    }
}
