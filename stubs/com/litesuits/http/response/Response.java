/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.response;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;

/** What a request got back. */
public class Response<T> {
    private final AbstractRequest<T> request;
    private T result;
    private HttpStatus httpStatus;
    private HttpException exception;
    private long useTime;

    public Response(AbstractRequest<T> request) {
        this.request = request;
    }

    public AbstractRequest<T> getRequest() {
        return request;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(HttpStatus httpStatus) {
        this.httpStatus = httpStatus;
    }

    public HttpException getException() {
        return exception;
    }

    public void setException(HttpException exception) {
        this.exception = exception;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public boolean isConnectSuccess() {
        return exception == null;
    }

    public String resToString() {
        return "Response{uri=" + request.createFullUri() + ", status=" + httpStatus + ", useTime=" + useTime
                + "ms, result=" + result + ", exception=" + exception + "}";
    }

    public Response<T> printInfo() {
        android.util.Log.i("LiteHttp", resToString());
        return this;
    }
}
