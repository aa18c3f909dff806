/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.exception;

/** The server could not be reached. */
public class HttpNetException extends HttpException {
    private NetException exceptionType = NetException.NetworkUnstable;

    public HttpNetException(NetException type) {
        super(type.reason);
        this.exceptionType = type;
    }

    public HttpNetException(Throwable cause) {
        super(cause);
    }

    public NetException getExceptionType() {
        return exceptionType;
    }
}
