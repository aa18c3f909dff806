/*
 * Finds the current process's name by matching its pid in the running-process list, and deletes a
 * file or a directory tree depth-first, reporting whether the top-level delete succeeded.
 */
package com.velmetia.scanservice.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class AppUtil {

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // Returns empty rather than null when no running entry has this pid.
        return "";
    }

    public static boolean deleteFile(String fileName) {
        // The result stays true when the name is empty or the path doesn't exist, so a missing
        // file counts as deleted.
        boolean status = true;
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            if (file.exists()) {
                if (file.isFile()) {
                    status = file.delete();
                } else if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        if (file1.isFile()) {
                            // Results of child deletes are ignored, so a failure shows only
                            // through the final delete of this directory, which fails while the
                            // directory still has entries.
                            file1.delete();
                        } else if (file1.isDirectory()) {
                            deleteFile(file1.getAbsolutePath());
                        }
                    }
                    status = file.delete();
                } else {
                    status = false;
                }
            }
        }
        return status;
    }
}
