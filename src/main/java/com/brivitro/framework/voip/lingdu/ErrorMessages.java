package com.brivitro.framework.voip.lingdu;

import android.content.Context;

import com.dortanex.core.SVSDK_ERR_DEF;

/**
 * SDK 错误码的提示文字
 */
class ErrorMessages {
    private final Context context;

    ErrorMessages(Context context) {
        this.context = context;
    }

    static int getMessageRes(SVSDK_ERR_DEF err) {
        return (err == null ? SVSDK_ERR_DEF.UNKNOWN_ERR : err).getMessageId();
    }

    String getString(int resId) {
        return context.getString(resId);
    }
}
