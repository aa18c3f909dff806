/*
 * Static helpers that check whether a collection or map is null or empty, resolve the current
 * process's name, and test whether a package name is among the installed packages. getProcessName
 * first looks up the calling pid in ActivityManager's running-process list, then falls back to
 * reading /proc/<pid>/cmdline. The methods keep no shared state.
 */
package com.milavan.sdk.common.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.util.Log;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pnf.this_.object.does.not.Exist;

public class CommonUtils {
    public CommonUtils() {
        Exist.started();
    }

    public static boolean isEmpty(Collection collection) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null argument counts as empty, so callers need no separate null check.
        return collection == null || collection.size() <= 0;
    }

    public static boolean isEmpty(Map map) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return map == null || map.size() <= 0;
    }

    public static String getProcessName(Context context) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String processName = "";
        FileInputStream fileInputStream = null;
        int myPid = Process.myPid();
        // A null context or non-positive pid skips both lookups and returns the empty string.
        if (context != null && myPid > 0) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            RunningAppProcessInfo runningAppProcessInfo = null;
            try {
                // A null process list throws here and is caught, so the /proc fallback still runs.
                Iterator<RunningAppProcessInfo> it = activityManager.getRunningAppProcesses().iterator();
                while (it.hasNext()) {
                    RunningAppProcessInfo candidate = it.next();
                    if (candidate.pid == myPid) {
                        runningAppProcessInfo = candidate;
                        break;
                    }
                }
            } catch (Exception e) {
                Log.e("CommonUtils", "getProcessNameInternal exception:" + e.getMessage());
            }
            if (runningAppProcessInfo != null) {
                return runningAppProcessInfo.processName;
            }
            // Fall back to the process's command line when ActivityManager has no matching entry.
            byte[] buffer = new byte[128];
            try {
                fileInputStream = new FileInputStream("/proc/" + myPid + "/cmdline");
                int read = fileInputStream.read(buffer);
                if (read > 0) {
                    for (int i = 0; i < read; i++) {
                        // Java bytes are signed, so any byte 0x80 or above is negative and ends
                        // the name just as NUL does. For example, reading "a.b:c\0x" gives read=7,
                        // stops at i=5 and yields "a.b:c".
                        if (buffer[i] > 128 || buffer[i] <= 0) {
                            read = i;
                            break;
                        }
                    }
                    processName = new String(buffer, 0, read);
                    // A read of zero or -1 bytes falls through and returns the empty string.
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return processName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Flags of 0 request only basic package info, which is enough for the package names.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        List packageNames = new ArrayList();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                packageNames.add(installedPackages.get(i).packageName);
            }
        }
        // Matching uses String.equals, so the package name must match exactly, including case.
        return packageNames.contains(packageName);
    }
}
