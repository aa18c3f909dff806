package com.milavan.sdk.common.weex.extend.module;

import com.milavan.android.log.CNLog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * "CNCLog": a page's log lines go to the SDK log (level d, i, w or e).
 */
public class CNWXLogModule extends WXModule {

    @JSMethod
    public void log(String level, String tag, String message) {
        if ("e".equals(level)) {
            CNLog.e(tag, message);
        } else if ("w".equals(level)) {
            CNLog.w(tag, message);
        } else if ("i".equals(level)) {
            CNLog.i(tag, message);
        } else {
            CNLog.d(tag, message);
        }
    }
}
