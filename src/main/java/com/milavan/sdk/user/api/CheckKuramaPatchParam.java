/*
 * Builds the request that asks the server for a hot patch for this app. The app is identified by
 * its package name with an app type suffix and by the current patch version, and the device user
 * agent is attached. The method name selects the hotpatch get API, and printDetail is turned off
 * for this request.
 */
package com.milavan.sdk.user.api;

import android.content.Context;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.Environment;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class CheckKuramaPatchParam extends ApiBaseParam<KuramaPatchResponseModel> {

    private String patch_version;
    private String package_name;

    @HttpParam("user_agent")
    public String userAgent;

    public CheckKuramaPatchParam(String patchVersion, String appType) {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final Context context = CourierSDK.instance().getApplicationContext();
        this.patch_version = patchVersion;
        // Package com.foo.app with app type main gives com.foo.app_main.
        this.package_name = context.getPackageName() + "_" + appType;
        // Computed once from the application context at construction.
        userAgent = Environment.getUserAgent(context);
    }

    @Override
    public boolean printDetail() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return false;
    }
    @Override
    public String methodName() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "milavan.yima.sdk.hotpatch.get";
    }
}
