/*
 * Builds a JSONException whose message has "Invalid JSON: " in front, e.g. "missing key" becomes
 * "Invalid JSON: missing key".
 */
package com.milavan.phoenix;

import android.support.annotation.NonNull;

import org.json.JSONException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class InvalidJsonException extends JSONException {
    InvalidJsonException(@NonNull String message, @NonNull JSONException cause) {
        super("Invalid JSON: " + message);
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }
}
