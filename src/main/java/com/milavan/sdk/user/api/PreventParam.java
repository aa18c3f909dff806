package com.milavan.sdk.user.api;

import com.litesuits.http.request.param.HttpParam;
import com.milavan.sdk.SecurityResult;

/**
 * The security rules for the signed-in courier (milavan.yima.prevent.rule.get): the device's
 * environment report goes along when it changed since last time ("" otherwise).
 */
public class PreventParam extends ApiBaseParam<SecurityResult> {
    @HttpParam("environment")
    public String environment;

    public PreventParam(String environment) {
        this.environment = environment;
    }

    @Override
    public String methodName() {
        return "milavan.yima.prevent.rule.get";
    }
}
