/*
 * Adds session identity and version fields to each request built from a subclass. buildParams
 * picks the session and user, either the default ones or those for a bizSessionType found in the
 * extra map. It fills open_id, session_code and, if still empty, user_id, then delegates to the
 * parent and keeps the result. createHttpBody later sends that kept map as a URL-encoded form, so
 * buildParams must run before the body is created.
 */
package com.milavan.sdk.user.api;

import android.text.TextUtils;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.top.ITopSign;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.NonHttpParam;
import com.litesuits.http.request.query.JsonQueryBuilder;
import com.litesuits.http.request.query.ModelQueryBuilder;

import java.util.Map;
import java.util.TreeMap;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Base class of API parameters that attach the current session and version fields.
 */
public abstract class ApiBaseParam<T> extends ApiAction<T> {
    @HttpParam("open_id")
    public String open_id;
    @HttpParam("session_code")
    public String session_code;
    @HttpParam("user_id")
    public String user_id;
    @HttpParam("sdk_version")
    public String sdk_version = CourierSDK.instance().getSdkVersion();
    @HttpParam("app_version")
    public String app_version = CourierSDK.instance().getAppVersion();

    @NonHttpParam
    private TreeMap<String, String> allParamMap = null;

    public ApiBaseParam() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    public boolean isFieldsAttachToUrl() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return false;
    }

    @Override
    protected ModelQueryBuilder createQueryBuilder() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return new JsonQueryBuilder();
    }

    @Override
    protected HttpBody createHttpBody() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return new UrlEncodedFormBody(allParamMap);
    }


    @Override
    public TreeMap<String, String> buildParams(String url, ITopSign iTopSign) {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        TreeMap<String, String> params = null;

        try {
            Map extraMap = getExtraMap();

            // A null map and a missing key both lead to the default session path, since
            // TextUtils.isEmpty treats null and empty alike.
            String bizSessionType = extraMap == null ? "" : (String) extraMap.get("bizSessionType");

            Session session = null;
            User user = null;
            if (TextUtils.isEmpty(bizSessionType)) {
                session = CourierSDK.instance().accountService().session();
                user = CourierSDK.instance().accountService().userInfo();
            } else {
                session = CourierSDK.instance().accountService().session(bizSessionType);
                user = CourierSDK.instance().accountService().userInfo(bizSessionType);
            }

            // Identity fields are filled only when both objects exist and the session reports OK;
            // otherwise they keep whatever the subclass set, possibly null. open_id takes the user
            // id, and user_id is replaced only when empty, so a user_id set by the caller wins.
            if (user != null && session != null && session.isOK()) {
                open_id = user.getUserId();
                session_code = session.getSession();
                if (TextUtils.isEmpty(user_id)) {
                    user_id = user.getUserId();
                }
            }

            // The parent result is stored as well as returned, so createHttpBody can reuse the
            // same map.
            params = allParamMap = super.buildParams(url, iTopSign);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return params;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "ApiBaseParam{" +
                "open_id='" + open_id + '\'' +
                ", session_code='" + session_code + '\'' +
                ", user_id='" + user_id + '\'' +
                ", sdk_version='" + sdk_version + '\'' +
                ", app_version='" + app_version + '\'' +
                ", allParamMap=" + allParamMap +
                "} " + super.toString();
    }
}
