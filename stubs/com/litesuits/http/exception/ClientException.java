/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.exception;

public enum ClientException {
    UrlIsNull("URL is null"), IllegalScheme("illegal scheme"), ContextNeeded("context needed"),
    SomethingWrong("something wrong on the client");

    public final String reason;

    ClientException(String reason) {
        this.reason = reason;
    }
}
