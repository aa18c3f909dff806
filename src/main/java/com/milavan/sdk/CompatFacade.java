package com.milavan.sdk;

import android.content.Context;

import com.milavan.sdk.common.SDKEnv;

/**
 * Starts what the SDK needs from the second- or third-party flavour it is built as (CourierSDK.is2RD):
 * here the environment those SDKs run against.
 */
public class CompatFacade {
    private static SDKEnv env;
    private static boolean secondParty;

    public static void init2or3RDSDK(Context context, SDKEnv sdkEnv) {
        secondParty = CourierSDK.instance().is2RD();
        env = sdkEnv;
    }

    public static SDKEnv getEnv() {
        return env;
    }

    public static boolean isSecondParty() {
        return secondParty;
    }
}
