package com.milavan.sdk.im;

import com.milavan.sdk.top.TopException;
import com.milavan.sdk.top.model.TopError;
import com.milavan.wireless.im.rpc.CallListener;

import workflow.ErrorHandler;

/**
 * Hands the failure of an IM server call to the IM engine, with the TOP error code when there is
 * one.
 */
class RequestError implements ErrorHandler {

    private final CallListener callListener;

    RequestError(CallListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void onError(Throwable error) {
        String code = "UNKNOWN";
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof TopException && ((TopException) cause).topError != null) {
                TopError topError = ((TopException) cause).topError;
                code = topError.sub_code != null ? topError.sub_code : String.valueOf(topError.code);
                break;
            }
        }
        callListener.onError(code, error == null ? null : error.getMessage());
    }
}
