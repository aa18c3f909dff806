/*
 * Keeps per-day usage records in KeyValueStore, keyed by today's date in year-month-day form.
 * isFirstPhoneScanToday stores the date and reports true on the first call of each day.
 * recordDailyScan keeps a comma-separated record of the date followed by each scan number seen
 * that day. It restarts that record when the date changes and reports true whenever a number is
 * added.
 */
package com.brivitro.framework.smartscanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Calendar;

import com.brivitro.framework.store.KeyValueStore;

/**
 * 每日扫描记录器.
 */
class DailyScanRecorder {

    public DailyScanRecorder(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        // The shared store is initialised here, before any get or put made by this class.
        KeyValueStore.getInstance().init(applicationContext);
    }

    public boolean isFirstPhoneScanToday() {
        boolean isFirstPhoneScanToday = false;
        String todayDate = getTodayDate();
        String phoneQueryDate = KeyValueStore.getInstance().get(RecordConstant.PHONE_DAILY_RECORD_KEY);
        // A missing stored date and a date from another day both count as the first call and
        // overwrite the stored date.
        if (TextUtils.isEmpty(phoneQueryDate)) {
            KeyValueStore.getInstance().put(RecordConstant.PHONE_DAILY_RECORD_KEY, todayDate);

            isFirstPhoneScanToday = true;
        } else {
            if (!TextUtils.equals(todayDate, phoneQueryDate)) {
                KeyValueStore.getInstance().put(RecordConstant.PHONE_DAILY_RECORD_KEY, todayDate);

                isFirstPhoneScanToday = true;
            }
        }
        return isFirstPhoneScanToday;
    }

    public boolean recordDailyScan(String scanNum) {
        boolean isFirstScanToday = false;
        // An empty or null scanNum is never recorded and returns false.
        if (!TextUtils.isEmpty(scanNum)) {
            String todayDate = getTodayDate();
            String daliyQueryContent = KeyValueStore.getInstance().get(RecordConstant.DAILY_RECORD_KEY);
            if (TextUtils.isEmpty(daliyQueryContent)) {
                // The record starts as the date followed by the number, such as date,A1, and later
                // numbers are appended after further commas.
                KeyValueStore.getInstance().put(RecordConstant.DAILY_RECORD_KEY, todayDate + "," + scanNum);
                isFirstScanToday = true;
            } else {
                // A record without today's date belongs to an earlier day and is replaced rather
                // than appended to.
                if (!daliyQueryContent.contains(todayDate)) {
                    // 每天初次扫码
                    KeyValueStore.getInstance().put(RecordConstant.DAILY_RECORD_KEY, todayDate + "," + scanNum);
                    isFirstScanToday = true;
                } else {
                    // 当天非初次扫码
                    if (!daliyQueryContent.contains(scanNum)) {
                        // 当天非重复扫码
                        KeyValueStore.getInstance().put(RecordConstant.DAILY_RECORD_KEY, daliyQueryContent + "," + scanNum);
                        isFirstScanToday = true;
                    }
                }
            }
        }
        // False when scanNum is empty or today's record already contains it.
        return isFirstScanToday;
    }

    private String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at zero, hence the +1, and no part is zero-padded.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static class RecordConstant {
        // 每日查询记录
        public static final String DAILY_RECORD_KEY = "USE_SMART_SCANNER_DAILY";
        // 手机每日查询记录
        public static final String PHONE_DAILY_RECORD_KEY = "USE_SMART_SCANNER_PHONE_DAILY";
    }
}
