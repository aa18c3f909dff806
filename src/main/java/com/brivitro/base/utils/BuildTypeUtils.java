package com.brivitro.base.utils;

import com.brivitro.base.BuildConfig;

/**
 * 构建类型：调试包或正式包；预发（stage）由系统属性 zto.build.stage 标出
 */
public class BuildTypeUtils {
    private BuildTypeUtils() {
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isStage() {
        return !BuildConfig.DEBUG && Boolean.getBoolean("zto.build.stage");
    }

    public static boolean isRelease() {
        return !BuildConfig.DEBUG && !isStage();
    }
}
