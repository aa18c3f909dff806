/*
 * Reads two identifiers. One is a companyId from the app manifest's meta-data. The other is a
 * device id taken from the telephony service when READ_PHONE_STATE is granted, and otherwise from
 * the id stored in AppConfig; the stored id also stands in when telephony yields null or an empty
 * string.
 */
package com.velmetia.scanservice.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

public class DeviceInfo {



    public static String getCompanyId(Context context) {
        String companyId = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData holds the application's meta-data entries; calling toString lets a value
            // that was parsed as a number come back as text.
            companyId = applicationInfo.metaData.get("companyId").toString();
            Log.d("RequestParameter", " companyId == " + companyId);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("RequestParameter", " companyId == null");
            e.printStackTrace();
        }
        // This is null when the package lookup fails, a case that is logged rather than thrown.
        return companyId;
    }

    public static String getDeviceId(Context context) {
        String deviceId;
        TelephonyManager telephonyManager =  (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Checking the permission first keeps getDeviceId from being called without it, which
        // would raise a SecurityException.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            deviceId = AppConfig.getInstance(context).getDeviceId();
        } else {
            deviceId = telephonyManager.getDeviceId();
            if (deviceId == null || deviceId.equals("")) {
                deviceId = AppConfig.getInstance(context).getDeviceId();
            }
        }
        return deviceId;
    }
}
