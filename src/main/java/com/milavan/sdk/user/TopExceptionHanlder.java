/*
 * Exception handler that, after the base handling, writes TopException details to the error log
 * under its own tag.
 */
package com.milavan.sdk.user;

import android.content.Context;

import com.milavan.android.log.CNLog;
import com.milavan.sdk.top.ExceptionHandler;
import com.milavan.sdk.top.TopException;

public class TopExceptionHanlder extends ExceptionHandler {
    private static final String TAG = "TopExceptionHanlder";

    public TopExceptionHanlder(Context context) {
        super(context);
    }

    public TopExceptionHanlder(Context context, boolean debug) {
        super(context, debug);
    }

    /**
     * Builds "code:message", preferring the sub-level fields: sub_code over the numeric code, and
     * sub_msg over msg. For example, a null sub_code, code 7 and sub_msg "x" give "7:x". When
     * there is no topError, the exception's own string is logged instead.
     */
    @Override
    protected void onTopException(TopException e) {
        e.printStackTrace();
        super.onTopException(e);
        if (e.topError != null){
            String message = "";
            if (e.topError.sub_code != null){
                message += e.topError.sub_code;
            }else {
                message += e.topError.code+"";
            }
            message += ":";
            if (e.topError.sub_msg != null){
                message += e.topError.sub_msg;
            }else {
                message += e.topError.msg;
            }
            CNLog.e(TAG,message);
        }else {
            CNLog.e(TAG,e.toString());
        }
    }
}
