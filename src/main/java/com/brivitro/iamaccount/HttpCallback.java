/*
 * Adapts Retrofit's callback for HttpResponse-wrapped replies into two abstract hooks, onSuccess
 * and onFailure, which always run on the main thread. onResponse sorts each reply into a failure
 * (non-2xx status, null body, non-empty error_code) or a success carrying the data field, while
 * Retrofit's own onFailure goes straight to failure dispatch. Success dispatch turns null data
 * into a failure unless the instance was built as nullable, and failure dispatch maps any
 * Throwable to a CodeException with a fixed code. Both paths skip the hook once the call is
 * canceled; the public one-argument forms pass no call, so they never skip.
 */
package com.brivitro.iamaccount;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evvirel.commons.util.CodeException;

import com.brivitro.iamaccount.R;

/**
 * Http 请求回调接口
 *
 * @param <T> 响应内容 DATA 的数据类型
 */
public abstract class HttpCallback<T> implements Callback<HttpResponse<T>> {

    /**
     * One handler for all instances; posting through it moves hook calls onto the main thread when
     * dispatch happens on another thread.
     */
    private final static Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * When false, a success whose data is null becomes failure -1002 instead of reaching
     * onSuccess.
     */
    private boolean mResultNullable;

    public HttpCallback(boolean resultNullable) {
        mResultNullable = resultNullable;
    }

    @Override
    public final void onResponse(Call<HttpResponse<T>> call, Response<HttpResponse<T>> response) {
        // The status code is formatted into the message, so a 500 reply yields the server-error
        // string filled with "500".
        if (!response.isSuccessful()) {
            // http 状态码非 2xx
            dispatchFailure(call, new CodeException("-1000", SDKConfig.getAppContext().getString(R.string.iamaccount_error_http_server, response.code() + "")));
        } else {
            HttpResponse<T> httpResponse = response.body();
            // A null body gets -1001, separate from -1002, which dispatchSuccess uses for a
            // present body with null data.
            if (httpResponse == null) {
                // 无法解析响应内容
                dispatchFailure(call, new CodeException("-1001", SDKConfig.getAppContext().getString(R.string.iamaccount_error_http_invalid_content)));
            } else if (!TextUtils.isEmpty(httpResponse.error_code)) {
                // 响应错误码非空
                dispatchFailure(call, new CodeException(httpResponse.error_code,
                        httpResponse.error_message == null ? "" : httpResponse.error_message));
            } else {
                // Reached only when error_code is null or empty; data may still be null and is
                // checked in dispatchSuccess.
                dispatchSuccess(call, httpResponse.data);
            }
        }
    }

    @Override
    public final void onFailure(Call<HttpResponse<T>> call, Throwable t) {
        // Transport and conversion errors from Retrofit share the same code mapping as every other
        // failure.
        dispatchFailure(call, t);
    }

    /**
     * Lets code outside a Retrofit call deliver a result; with no call, cancellation is never
     * checked.
     */
    public final void dispatchSuccess(final T data) {
        dispatchSuccess(null, data);
    }

    private void dispatchSuccess(final Call<HttpResponse<T>> call, final T data) {
        // 判断参数是否可以为null
        if (!mResultNullable && data == null) {
            dispatchFailure(call, new CodeException("-1002", SDKConfig.getAppContext().getString(R.string.iamaccount_error_http_invalid_content)));
            return;
        }
        // On the main thread the hook runs at once; otherwise it is posted, and cancellation is
        // checked again when the runnable runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (call == null || !call.isCanceled()) {
                onSuccess(data);
            }
        } else {
            UI_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (call == null || !call.isCanceled()) {
                        onSuccess(data);
                    }
                }
            });
        }
    }

    public final void dispatchFailure(Throwable t) {
        dispatchFailure(null, t);
    }

    private void dispatchFailure(final Call<HttpResponse<T>> call, final Throwable t) {
        final CodeException error;
        // An existing CodeException passes through unchanged, so server error codes reach the hook
        // as sent.
        if (t instanceof CodeException) {
            error = (CodeException) t;
        } else if (t instanceof IOException) {
            // I/O errors map to -1003 and keep the original exception as the cause.
            error = new CodeException("-1003", SDKConfig.getAppContext().getString(R.string.iamaccount_error_http_failed), t);
        } else if (t instanceof JsonSyntaxException) {
            // Malformed JSON maps to -1004; anything else falls through to -1100.
            error = new CodeException("-1004", SDKConfig.getAppContext().getString(R.string.iamaccount_error_parse_failed), t);
        } else {
            error = new CodeException("-1100", SDKConfig.getAppContext().getString(R.string.iamaccount_error_unknown), t);
        }
        // Same threading and cancellation rule as success dispatch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (call == null || !call.isCanceled()) {
                onFailure(error);
            }
        } else {
            UI_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (call == null || !call.isCanceled()) {
                        onFailure(error);
                    }
                }
            });
        }
    }

    /**
     * 请求成功响应，子类覆盖此方法处理请求成功后的响应内容。
     */
    protected abstract void onSuccess(T data);

    /**
     * 请求失败，子类覆盖此方法处理失败响应。
     */
    protected abstract void onFailure(CodeException error);

}
