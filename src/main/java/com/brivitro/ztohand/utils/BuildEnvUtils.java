/*
 * Reports the package's build environment by comparing the fixed BUILD_TYPE with the six distinct
 * BuildType values. At most one isX method can return true, and with BUILD_TYPE set to RELEASE
 * only isRelease does.
 */
package com.brivitro.ztohand.utils;


/**
 * 判断打包环境
 */
public class BuildEnvUtils {


    private static final String STRING_POOL = "ZGVidWc=~ZGV2~cWE=~cmVsZWFzZQ==~c2l0~c3RhZ2U=~";

    /**
     * Each check compares against the compile-time BUILD_TYPE, so switching environments means
     * editing that constant and rebuilding.
     */
    public static boolean isDebug() {
        return BuildType.DEBUG.equals(BUILD_TYPE);
    }

    public static boolean isDev() {
        return BuildType.DEV.equals(BUILD_TYPE);
    }

    public static boolean isQa() {
        return BuildType.QA.equals(BUILD_TYPE);
    }

    public static boolean isRelease() {
        return BuildType.RELEASE.equals(BUILD_TYPE);
    }

    public static boolean isSit() {
        return BuildType.SIT.equals(BUILD_TYPE);
    }

    public static boolean isStage() {
        return BuildType.STAGE.equals(BUILD_TYPE);
    }


    /**
     * Serves only as a namespace for the environment strings; its private constants are still
     * readable from the enclosing class.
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

    /**
     * 当前包的打包环境
     */
    static final String BUILD_TYPE = BuildType.RELEASE;
}
