/*
 * Stand-in for MTop's WindVane plugin registration (the MTop gateway cannot be reached here): it
 * registers the "MtopWVPlugin" JS API, which answers every call with a failure.
 */
package com.taobao.mtop;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.WVResult;

public class MtopWVPluginRegister {

    public static void register() {
        WVPluginManager.registerPlugin("MtopWVPlugin", MtopWVPlugin.class, true);
    }

    public static class MtopWVPlugin extends WVApiPlugin {
        @Override
        public boolean execute(String action, String params, WVCallBackContext callback) {
            WVResult result = new WVResult();
            result.addData("errorMsg", "MTOP_UNAVAILABLE");
            callback.error(result);
            return true;
        }
    }
}
