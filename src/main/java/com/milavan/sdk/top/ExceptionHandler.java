/*
 * Turns failures from HTTP calls and TOP API calls into a user-facing message, which is stored in
 * errorMsg and optionally shown as a long toast. handleException sends HTTP exceptions to the base
 * handler, which calls back into the onClientException, onNetException and onServerException
 * overrides here. TopException goes to onTopException, and any other throwable gets a generic
 * message with its own text appended. The method returns the handler itself, so a caller can read
 * getErrorMsg right after.
 */
package com.milavan.sdk.top;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.milavan.sdk.top.model.TopError;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.ClientException;
import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.exception.HttpNetException;
import com.litesuits.http.exception.HttpServerException;
import com.litesuits.http.exception.NetException;
import com.litesuits.http.exception.ServerException;
import com.litesuits.http.exception.handler.HttpExceptionHandler;

public class ExceptionHandler extends HttpExceptionHandler {

    protected Context context;
    protected String errorMsg;
    /**
     * Defaults to true, so the single-argument constructor always shows toasts.
     */
    protected boolean showToast = true;

    public ExceptionHandler(Context context) {
        this.context = context;
    }

    public ExceptionHandler(Context context, boolean showToast) {
        super();
        this.context = context;
        this.showToast = showToast;
    }

    public ExceptionHandler handleException(Throwable t) {
        if (t instanceof HttpException) {
            // 处理网络异常
            super.handleException((HttpException) t);
        } else if (t instanceof TopException) {
            // 处理TOP异常
            this.onTopException((TopException) t);
        } else {
            // If t.getMessage() is null, string concatenation makes the message end with the text
            // 'null'.
            errorMsg = "操作失败,稍后重试: " + t.getMessage();
            if (showToast) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        }
        return this;
    }

    @Override
    protected void onClientException(HttpClientException e, ClientException ce) {
        errorMsg = "请稍后重试";
        if (showToast) {
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onNetException(HttpNetException e, NetException ne) {
        errorMsg = "当前网络不可用，请检查网络设置";
        if (showToast) {
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onServerException(HttpServerException e, ServerException se, HttpStatus status) {
        errorMsg = "服务器正忙，请稍后再试";
        if (showToast) {
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    private static final String TAG = "ExceptionHandler";

    protected void onTopException(TopException te) {
        TopError error = te.topError;
        if (error != null) {
            Log.e(TAG, "TOP 异常:" + te.toString());
            // sub_msg wins over msg when it is not null. When topError is null, errorMsg keeps
            // whatever an earlier call on this handler set, and the fallback below applies only if
            // nothing was set.
            errorMsg = error.sub_msg != null ? error.sub_msg : error.msg;
        }
        if (errorMsg == null) {
            errorMsg = "服务暂不可用，请稍后再试";
        }
        if (showToast) {
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Null until one of the handling paths has run on this instance.
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}
