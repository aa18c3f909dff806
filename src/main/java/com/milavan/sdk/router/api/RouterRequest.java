package com.milavan.sdk.router.api;

import com.litesuits.http.request.param.HttpParam;
import com.milavan.sdk.user.api.ApiBaseParam;

/**
 * The routes the server has for the signed-in couriers' companies (milavan.yima.router.get): cp
 * codes (comma-separated) and the route version known of each ({"CP":"0"}); the answer's data is
 * the route table as JSON text.
 */
public class RouterRequest extends ApiBaseParam<String> {
    @HttpParam("cp_codes")
    public String cp_codes;
    @HttpParam("versions")
    public String versions;

    public RouterRequest(String cpCodes, String versions) {
        this.cp_codes = cpCodes;
        this.versions = versions;
    }

    @Override
    public String methodName() {
        return "milavan.yima.router.get";
    }
}
