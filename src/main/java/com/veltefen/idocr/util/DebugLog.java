/*
 * Sends error messages to Android's log under the fixed tag idocr. One static switch decides
 * whether anything is written at all.
 */
package com.veltefen.idocr.util;

import android.util.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/*
 *@Description: 调试日志帮助类
 */
public final class DebugLog {

    private static boolean enabled;

    static {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The switch starts false and nothing in this class changes it, so logError writes nothing
        // while it stays false.
        enabled = false;
    }

    /**
     * 只有在开启时才会输出日志
     * @param info 日志信息
     */
    public static void logError(String info){
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if(enabled) {
            // Every message uses error priority and the same tag, so filtering logcat by idocr
            // shows all of them.
            Log.e("idocr", info);
        }
    }
}
