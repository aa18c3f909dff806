/*
 * Builds a request with location data whose API method name is supplied by the caller, so this one
 * class can target any method name.
 */
package com.milavan.sdk.user.api;

import com.litesuits.http.request.param.NonHttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class TipParam extends ApiLocationParam<DataEntity> {

    /**
     * NonHttpParam keeps the method name from being sent as a field; it is only returned from
     * methodName.
     */
    @NonHttpParam
    private final String tipMethod;

    public TipParam(String method) {
        // super() records the latest location before tipMethod is set.
        super();
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        this.tipMethod = method;
    }

    @Override
    public String methodName() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return tipMethod;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "TipParam{" +
                "tipMethod='" + tipMethod + '\'' +
                "} " + super.toString();
    }
}
