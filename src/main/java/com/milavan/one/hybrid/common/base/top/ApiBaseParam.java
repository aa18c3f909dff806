/*
 * Abstract base for API request parameters that adds open_id, session_code and user_id, each bound
 * to a same-named request key through HttpParam, to actions built on ApiAction. Building the
 * signed parameter map is left to the parent, and any exception it throws is printed and
 * swallowed. Query building is switched to a JSON builder, and printDetail always answers true.
 */
package com.milavan.one.hybrid.common.base.top;

import android.support.annotation.Keep;

import com.milavan.sdk.top.ITopSign;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.query.JsonQueryBuilder;
import com.litesuits.http.request.query.ModelQueryBuilder;

import java.util.TreeMap;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@Keep
public abstract class ApiBaseParam<T> extends ApiAction<T> {

    @HttpParam("open_id")
    public String open_id;
    @HttpParam("session_code")
    public String session_code;
    @HttpParam("user_id")
    public String user_id;

    public ApiBaseParam() {
        super();
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
    }

    @Override
    public boolean printDetail() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return true;
    }

    @Override
    public TreeMap<String, String> buildParams(String appSecret, ITopSign topSign) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Stays null if the parent build throws, so callers get null instead of an exception and
        // must check for it.
        TreeMap<String, String> params = null;
        try {
            // The app secret and signer are passed through unchanged; the parent decides how the
            // three fields enter the map.
            params = super.buildParams(appSecret, topSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected ModelQueryBuilder createQueryBuilder() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A new JsonQueryBuilder is made on every call, so no builder state is shared between
        // requests.
        return new JsonQueryBuilder();
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // session_code is printed in full, followed by the parent's own toString.
        return "ApiBaseParam{" +
                "open_id='" + open_id + '\'' +
                ", session_code='" + session_code + '\'' +
                ", user_id='" + user_id + '\'' +
                "} " + super.toString();
    }
}
