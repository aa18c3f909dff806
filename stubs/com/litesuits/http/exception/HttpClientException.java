/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.exception;

/** A failure on this side: a bad request, or a body that cannot be read. */
public class HttpClientException extends HttpException {
    private ClientException exceptionType = ClientException.SomethingWrong;

    public HttpClientException(ClientException type) {
        super(type.reason);
        this.exceptionType = type;
    }

    public HttpClientException(Throwable cause) {
        super(cause);
    }

    public ClientException getExceptionType() {
        return exceptionType;
    }
}
