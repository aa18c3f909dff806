package com.brivitro.ztohand.utils;

import com.security.inner.enhance.x;

/**
 * 判断打包环境
 */
public class BuildEnvUtils {


    private static final String STRING_POOL = "ZGVidWc=~ZGV2~cWE=~cmVsZWFzZQ==~c2l0~c3RhZ2U=~";

    /**
     * Each check takes no argument and has its own consecutive id, 16777327 to 16777332 in
     * declaration order.
     */
    public static boolean isDebug() {
        return x.z(16777327);
    }

    public static boolean isDev() {
        return x.z(16777328);
    }

    public static boolean isQa() {
        return x.z(16777329);
    }

    public static boolean isRelease() {
        return x.z(16777330);
    }

    public static boolean isSit() {
        return x.z(16777331);
    }

    public static boolean isStage() {
        return x.z(16777332);
    }


    /**
     * The six build type names, all lowercase.
     */
    public class BuildType {
        /**
         * 生产
         */
        private static final String RELEASE = "release";
        /**
         * 开发
         */
        private static final String DEV = "dev";
        /**
         * 联调
         */
        private static final String DEBUG = "debug";
        /**
         * 测试
         */
        private static final String QA = "qa";
        /**
         * STAGE
         */
        private static final String STAGE = "stage";
        /**
         * SIT
         */
        private static final String SIT = "sit";
    }

}
