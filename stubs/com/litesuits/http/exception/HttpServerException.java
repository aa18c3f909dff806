/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.exception;

import com.litesuits.http.data.HttpStatus;

/** The server answered with an error status. */
public class HttpServerException extends HttpException {
    private final ServerException exceptionType;
    private final HttpStatus httpStatus;

    public HttpServerException(HttpStatus status) {
        super("server answered " + status);
        this.exceptionType = ServerException.ServerInnerError;
        this.httpStatus = status;
    }

    public ServerException getExceptionType() {
        return exceptionType;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }
}
