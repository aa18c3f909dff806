/*
 * Stand-in for Alibaba UserTrack analytics (com.ut.*), a service that cannot be reached here: hits
 * and page names are kept in memory, nothing is sent.
 */
package com.ut.mini;

import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

public interface IUTApplication {
    String getUTAppVersion();

    String getUTChannel();

    default UTSecuritySDKRequestAuthentication getUTRequestAuthInstance() {
        return null;
    }

    default boolean isUTLogEnable() {
        return false;
    }

    default boolean isAliyunOsSystem() {
        return false;
    }

    default IUTCrashCaughtListner getUTCrashCraughtListener() {
        return null;
    }

    default boolean isUTCrashHandlerDisable() {
        return true;
    }
}
