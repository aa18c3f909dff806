/*
 * Builds the request that reports the outcome of a hot patch attempt. The app type is prefixed
 * with the package name, and the result code, log, patch version and device user agent are stored
 * with the base session fields. It extends the raw ApiBaseParam type, so no response model type is
 * declared, and printDetail is off.
 */
package com.milavan.sdk.user.api;

import android.content.Context;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.Environment;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class ReportPatchResultParam extends ApiBaseParam {

    private String app_type;
    public int patch_result;
    public String patch_log;
    public String patch_version;

    @HttpParam("user_agent")
    public String userAgent;

    public ReportPatchResultParam(String appType, int patchResult, String patchLog, String patchVersion) {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final Context context = CourierSDK.instance().getApplicationContext();
        // Uses the same packageName_appType form as the patch request, so com.foo.app with type
        // main becomes com.foo.app_main.
        this.app_type = context.getPackageName() + "_" + appType;
        this.patch_result = patchResult;
        this.patch_log = patchLog;
        userAgent = Environment.getUserAgent(context);
        this.patch_version = patchVersion;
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
        return "milavan.yima.hotpatch.result.upload";
    }
}
