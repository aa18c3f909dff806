/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.exception;

public enum NetException {
    NetworkNotAvilable("network not available"), NetworkUnstable("network unstable"),
    NetworkDisabled("network disabled");

    public final String reason;

    NetException(String reason) {
        this.reason = reason;
    }
}
