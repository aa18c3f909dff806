/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.data;

/** A response status line. */
public class HttpStatus {
    private final int code;
    private final String descreption;

    public HttpStatus(int code, String descreption) {
        this.code = code;
        this.descreption = descreption;
    }

    public int getCode() {
        return code;
    }

    public String getDescreption() {
        return descreption;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return code + " " + descreption;
    }
}
