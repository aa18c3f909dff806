/*
 * Builds the version check request for a given cp_code. It sends a fixed current_version and
 * device_type and the device user agent, on top of the base session and version fields. toString
 * lists these fields before the parent's output.
 */
package com.milavan.sdk.user.api;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.Environment;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class CheckVersionParam extends ApiBaseParam<VersionDataResponse> {

    /**
     * 当前链接要访问的 cp_code
     */
    @HttpParam("cp_code")
    private final String cp_code;

    /**
     * 当前客户端版本号
     */
    @HttpParam("current_version")
    private final String current_version = "6.1.0";

    /**
     * 设备类型
     */
    @HttpParam("device_type")
    private final String device_type = "2";

    /**
     * Set in the constructor from the application context, so it reflects the device at
     * construction time.
     */
    @HttpParam("user_agent")
    public String userAgent;

    /**
     * cp_code is taken as given, with no null check, and cannot change afterwards because the
     * field is final.
     */
    public CheckVersionParam(String cp_code) {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.cp_code = cp_code;
        this.userAgent = Environment.getUserAgent(CourierSDK.instance().getApplicationContext());
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "CheckVersionParam{" +
                "cp_code='" + cp_code + '\'' +
                ", current_version='" + current_version + '\'' +
                ", device_type='" + device_type + '\'' +
                ", user_agent='" + userAgent + '\'' +
                "} " + super.toString();
    }

    @Override
    public String methodName() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Selects the version check API; the current_version sent with it is the constant above,
        // not the inherited app_version.
        return "milavan.yima.app.version.check";
    }
}
