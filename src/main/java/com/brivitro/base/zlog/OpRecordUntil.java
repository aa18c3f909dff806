package com.brivitro.base.zlog;

import com.brivitro.base.app.Log;
import com.brivitro.zto_hand_data_center.utils.ZtoOpLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 操作记录：写进当前用户的操作日志（ZtoOpLogUtil，log/oplog/工号/），可随反馈邮件发出
 */
public class OpRecordUntil {
    private static final String TAG = "OpRecord";

    /**
     * 页面结束等时机的回调
     */
    public interface CallBack {
        void callBack();
    }

    private static final Map<String, CallBack> CALL_BACKS = new HashMap<>();

    private OpRecordUntil() {
    }

    public static void eventRecord(String logType, String page, String detail) {
        write(logType + "   " + page + "   " + detail);
    }

    public static void eventRecord(String logType, String className, String page, String action,
                                   Date start, Date end, String detail) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA);
        write(logType + "   " + className + "   " + page + "   " + action + "   "
                + (start == null ? "" : format.format(start)) + "-" + (end == null ? "" : format.format(end))
                + "   " + detail);
    }

    /**
     * The same record with its details as a map (counts of a page's action, e.g. the delivery scan
     * list size); a null detail still takes the String form.
     */
    public static void eventRecord(String logType, String className, String page, String action,
                                   Date start, Date end, Object detail) {
        eventRecord(logType, className, page, action, start, end, detail == null ? "" : detail.toString());
    }

    private static void write(String line) {
        Log.d(TAG, line);
        try {
            ZtoOpLogUtil.saveLog(line);
        } catch (RuntimeException e) {
            Log.e(TAG, "op log not written: " + e);
        }
    }

    public static synchronized void registerCallBack(String key, CallBack callBack) {
        CALL_BACKS.put(key, callBack);
    }

    /**
     * 取 key 登记的回调；没有登记时返回结束本段记录的回调（日志里记一个分隔）
     */
    public static synchronized CallBack getCallBack(String key) {
        CallBack callBack = CALL_BACKS.get(key);
        return callBack != null ? callBack : ZtoOpLogUtil::println;
    }
}
