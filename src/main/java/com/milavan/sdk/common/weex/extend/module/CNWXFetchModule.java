/*
 * Exposes data calls to Weex pages: each call parses its request string with WXUrlParser, usually
 * adds a bizSessionType entry, and answers through invokeAndKeepAlive with the map that
 * WeexManager builds from a CNWXResponse. fetchData answers in the same call from WXDataManager.
 * requestWithData and requestWithParams go through HttpDataProvider and answer later from a
 * RequestListener. handleResult does not answer the page; it passes the parsed data as Intent
 * extras to a WXContainerActivity host. The session type comes from the host activity or, failing
 * that, from the bundle URL query.
 */
package com.milavan.sdk.common.weex.extend.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.milavan.sdk.common.util.CommonUtils;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.weex.base.HttpDataProvider;
import com.milavan.sdk.common.weex.base.RequestListener;
import com.milavan.sdk.common.weex.base.WXContainerActivity;
import com.milavan.sdk.common.weex.base.WXDataManager;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.jump.WXUrlParser;
import com.milavan.sdk.common.weex.model.CNWXRequest;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F688a5113;

public class CNWXFetchModule extends WXModule {

    public static final String TAG = "CNWXFetchModule";
    /**
     * One key serves two purposes: it is the query parameter read from the bundle URL and the
     * entry name written into request data.
     */
    private static final String SESSION_TYPE = "bizSessionType";

    public CNWXFetchModule() {
        super();
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
    }

    /**
     * Answers in the same call: the callback is registered, the response is looked up
     * synchronously and sent at once. Registering first and keeping the callback alive lets the
     * same callback be invoked more than once.
     */
    @JSMethod
    public void fetchData(String param, JSCallback jsCallback) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, "param:" + param);
        CNWXRequest request = WXUrlParser.parseRequestParam(param);
        String sessionType = getSessionType();
        // The session type is added only when non-empty, and a bizSessionType the page already
        // sent is left as it is because of the containsKey check.
        if(!TextUtils.isEmpty(sessionType)) {
            if (CommonUtils.isEmpty(request.data)) {
                // Capacity 1 because this block adds at most one entry.
                request.data = new HashMap<String, String>(1);
            }
            if(!request.data.containsKey(SESSION_TYPE)){
                request.data.put(SESSION_TYPE, sessionType);
            }
        }
        Log.d(TAG, "request:" + request);
        // The callback is keyed by request.api, so two pending requests with the same api share
        // one key.
        WeexManager.addCallback(request.api, jsCallback);
        // The response is taken from WXDataManager without a network round trip.
        CNWXResponse response = getResponse(request);
        Log.d(TAG, "response:" + response);
        jsCallback.invokeAndKeepAlive(WeexManager.getResponseMap(response));
    }

    /**
     * Same session-type handling as fetchData, but the answer arrives later through the listener.
     * That is why jsCallback is final: the anonymous listener captures it.
     */
    @JSMethod
    public void requestWithData(String param, final JSCallback jsCallback) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, "param:" + param);
        CNWXRequest request = WXUrlParser.parseRequestParam(param);
        String sessionType = getSessionType();
        if(!TextUtils.isEmpty(sessionType)) {
            if (CommonUtils.isEmpty(request.data)) {
                request.data = new HashMap<String, String>(1);
            }
            if(!request.data.containsKey(SESSION_TYPE)){
                request.data.put(SESSION_TYPE, sessionType);
            }
        }
        Log.d(TAG, "request:" + request);
        WeexManager.addCallback(request.api, jsCallback);
        sendRequest(request, new RequestListener() {
            {
                if (this == null) {
                    F688a5113.access$0();
                }
                Exist.started();
            }

            @Override
            public void onResponse(CNWXResponse response) {
                if (this == null) {
                    F688a5113.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                Log.d(TAG, "response:" + response);
                Log.d(TAG, "return data = :" + WeexManager.getResponseMap(response));
                // The map is built once for the log line above and again for the callback.
                jsCallback.invokeAndKeepAlive(WeexManager.getResponseMap(response));
            }
        });
    }

    /**
     * Differs from requestWithData by forcing simplify=true unless the page set it. The session
     * type is fetched only when data lacks it. Example: empty data becomes {simplify:"true",
     * bizSessionType:<host value>}, while data {simplify:"false"} keeps "false".
     */
    @JSMethod
    public void requestWithParams(String param, final JSCallback jsCallback) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, "param:" + param);
        CNWXRequest request = WXUrlParser.parseRequestParam(param);
        Log.d(TAG, "request:" + request);
        // An empty or missing map is replaced by a new map that already holds simplify, so the
        // next check skips it.
        if (CommonUtils.isEmpty(request.data)) {
            request.data = new HashMap<String, String>(1);
            request.data.put("simplify", "true");
        }
        // Covers a non-empty map from the page that has no simplify entry.
        if (request != null && !CommonUtils.isEmpty(request.data) && !request.data.containsKey("simplify")) {
            request.data.put("simplify", "true");
        }
        // By this point data is non-null, so containsKey cannot fail.
        if(!request.data.containsKey(SESSION_TYPE)){
            String sessionType = getSessionType();
            if(!TextUtils.isEmpty(sessionType)) {
                request.data.put(SESSION_TYPE, sessionType);
            }
        }
        WeexManager.addCallback(request.api, jsCallback);
        sendRequest(request, new RequestListener() {
            {
                if (this == null) {
                    F688a5113.access$0();
                }
                Exist.started();
            }

            @Override
            public void onResponse(CNWXResponse response) {
                if (this == null) {
                    F688a5113.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                Log.d(TAG, "response:" + response);
                Log.d(TAG, "return data = :" + WeexManager.getResponseMap(response));
                jsCallback.invokeAndKeepAlive(WeexManager.getResponseMap(response));
            }
        });
    }

    /**
     * Synchronous local lookup shared by fetchData.
     */
    private CNWXResponse getResponse(CNWXRequest request) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return WXDataManager.getResponse(request);
    }

    /**
     * A new HttpDataProvider is created for every request; the listener receives the response
     * whenever the provider delivers it.
     */
    public void sendRequest(CNWXRequest request, RequestListener requestListener) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        (new HttpDataProvider()).getResponse(request, requestListener);
    }

    /**
     * request.api carries the integer result code and request.data the extras. A non-numeric api
     * makes Integer.parseInt throw NumberFormatException. In a host other than WXContainerActivity
     * nothing happens, and jsCallback is never invoked.
     */
    @JSMethod
    public void handleResult(String param, JSCallback jsCallback) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNWXRequest request = WXUrlParser.parseRequestParam(param);
        Activity activity = (Activity) mWXSDKInstance.getContext();
        if (activity instanceof WXContainerActivity) {
            Intent data = new Intent();

            Iterator iterator = request.data.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Every key and value is cast to String before being stored as a String extra.
                data.putExtra((String) entry.getKey(), (String) entry.getValue());
            }
            ((WXContainerActivity) activity).handleResult(Integer.parseInt(request.api), data);
        }
    }

    @Override
    public String toString() {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "CNWXFetchModule" + "{" + '}';
    }

    /**
     * The container activity's value wins. Otherwise the bundle URL's query is read, so
     * "…?bizSessionType=abc" yields "abc". A missing parameter or an empty URL yields "", so
     * callers only need an isEmpty check.
     */
    private String getSessionType() {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String sessionType = "";
        if (mWXSDKInstance.getContext() instanceof WXContainerActivity) {
            sessionType = ((WXContainerActivity) mWXSDKInstance.getContext()).getSessionType();
        } else {
            String unParseUrl = mWXSDKInstance.getBundleUrl();
            if (!TextUtils.isEmpty(unParseUrl)) {
                sessionType = Uri.parse(unParseUrl).getQueryParameter(SESSION_TYPE);
                if (null == sessionType) {
                    sessionType = "";
                }
            }
        }
        return sessionType;
    }
}
