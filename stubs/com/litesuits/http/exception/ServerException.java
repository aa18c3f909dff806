/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.exception;

public enum ServerException {
    ServerInnerError("server inner error"), RedirectTooMuch("redirect too much");

    public final String reason;

    ServerException(String reason) {
        this.reason = reason;
    }
}
