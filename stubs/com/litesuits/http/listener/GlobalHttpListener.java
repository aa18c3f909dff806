/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

/** Told about every request a LiteHttp runs. */
public abstract class GlobalHttpListener {
    public void onStart(AbstractRequest<?> request) {
    }

    public abstract void onSuccess(Object data, Response<?> response);

    public abstract void onFailure(HttpException e, Response<?> response);

    public void onCancel(Object data, Response<?> response) {
    }
}
