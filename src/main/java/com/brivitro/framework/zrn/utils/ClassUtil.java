package com.brivitro.framework.zrn.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import com.brivitro.framework.zrn.LRNLog;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import dalvik.system.DexFile;

/**
 * 扫描应用 dex 中的类
 */
public class ClassUtil {

    /**
     * 应用安装包（sourceDir）dex 中以 packageName 开头的类名；读不到 dex 时为空集合
     */
    @NonNull
    public static Set<String> getFileNameByPackageName(@NonNull Context context, @NonNull String packageName) {
        Set<String> classNames = new HashSet<>();
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            DexFile dexFile = new DexFile(applicationInfo.sourceDir);
            for (Enumeration<String> entries = dexFile.entries(); entries.hasMoreElements(); ) {
                String className = entries.nextElement();
                if (className.startsWith(packageName)) {
                    classNames.add(className);
                }
            }
        } catch (Throwable e) {
            // no dex here (or it cannot be read): nothing found
            LRNLog.e("ClassUtil, scan classes failed: " + e.getMessage());
        }
        return classNames;
    }
}
