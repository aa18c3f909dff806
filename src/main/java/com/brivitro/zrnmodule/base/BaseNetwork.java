/*
 * Exposes a React Native module named "ZRNNetwork" whose request method turns a JS map of url,
 * method, params and headers into an HTTP call and resolves the promise with the response text.
 * Headers are flattened to strings by toHashMap. An "auth-type" header of "zzt" routes the call
 * through ZRNApi via ztoRequest. Otherwise SDKHelper performs a JSON POST, or a GET with params
 * appended as query parameters by getUrl. On that path, "iam" auth adds an x-auth-method header,
 * and a logged-in user's userId is sent as X-Userid.
 */
package com.brivitro.zrnmodule.base;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.modules.LegoRNJavaModule;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;
import com.brivitro.iamaccount.SDKHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.internal.http.HttpMethod;

public class BaseNetwork extends LegoRNJavaModule {

    public BaseNetwork(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNNetwork";
    }

    /**
     * A null map returns without resolving or rejecting the promise. On the SDKHelper paths the
     * promise is only ever resolved, with whatever string the callback delivers.
     */
    @ReactMethod
    public void request(ReadableMap map, final Promise promise) {
        LRNLog.d("RNNetwork, request map=" + ReadableMapUtil.toJson(map));
        if (map != null) {
            String url = ReadableMapUtil.getString(map, "url");
            // The method defaults to "GET" when the map has no "method" entry.
            String method = ReadableMapUtil.getString(map, "method", "GET");
            ReadableMap params = map.getMap("params");
            ReadableMap headers = map.getMap("headers");

            // Headers are flattened before the auth-type check so ztoRequest can read msgType and
            // networkPostType from the same string map. The auth-type header itself stays in the
            // map and is sent along.
            Map<String, String> headerParams = toHashMap(headers);
            // 根据请求头 auth-type 选择请求方式
            String authType = ReadableMapUtil.getString(headers,"auth-type");
            if("zzt".equals(authType)){
                ztoRequest(map,headerParams,promise);
            }else{
                if("iam".equals(authType)){
                    headerParams.put("x-auth-method","iam");
                }
                LRNLog.d("RNNetwork,hasLogin=="+ SDKHelper.hasLogged());
                // X-Userid is added only when a user exists and has a customized-fields map; the
                // value is whatever that map holds under "userId".
                if(SDKHelper.getUser() != null && SDKHelper.getUser().selfCustomizedFields != null){
                    headerParams.put("X-Userid",  SDKHelper.getUser().selfCustomizedFields.get("userId"));
                }
                Map<String, String> encodeParams = toHashMap(params);
                // okhttp allows a body for every method except GET and HEAD, so PUT or DELETE is
                // also sent through doHttpPost. Only GET and HEAD reach doHttpGet.
                if (HttpMethod.permitsRequestBody(method)) {
                    // The whole params map is sent as the JSON body; the flattened encodeParams is
                    // used only by the GET branch.
                    String json = ReadableMapUtil.toJson(params);
                    SDKHelper.doHttpPost(url, headerParams, new SDKHelper.PostData("application/json; charset=utf-8",
                            json.getBytes(StandardCharsets.UTF_8)), new SDKHelper.GetCallback() {
                        @Override
                        public void _result(String result) {
                            promise.resolve(result);
                        }
                    });
                } else {
                    SDKHelper.doHttpGet(getUrl(url, encodeParams), headerParams, new SDKHelper.GetCallback() {
                        @Override
                        public void _result(String result) {
                            promise.resolve(result);
                        }
                    });
                }
            }
        }
    }

    /**
     * get请求时，封装Url
     *
     * @param url    请求地址
     * @param params 请求参数
     * @return string
     */
    private String getUrl(String url, Map<String, String> params) {
        // appendQueryParameter encodes each key and value and keeps any existing query, so
        // "/a?x=1" with {id=5} becomes "/a?x=1&id=5".
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * 将ReadableMap转HashMap
     *
     * @param readableMap 待转换的ReadableMap
     * @return Map
     */
    @NonNull
    protected Map<String, String> toHashMap(ReadableMap readableMap) {
        // A null input yields an empty map, and entries with null values are skipped. JS numbers
        // arrive as Double, so a whole number like 3.0 becomes "3" while 2.5 stays "2.5". Whole
        // values beyond the long range are clamped by the cast to Long.MAX_VALUE or
        // Long.MIN_VALUE.
        HashMap<String, String> map = new HashMap<>();
        if (null != readableMap) {
            Iterator<Map.Entry<String, Object>> iterator = readableMap.getEntryIterator();
            Map.Entry<String, Object> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                if (entry.getValue() == null) {
                    continue;
                }
                String value = entry.getValue().toString();
                if (entry.getValue() instanceof Double) {
                    double v = Double.parseDouble(value);
                    if (v == Math.rint(v)) {
                        value = String.valueOf((long) v);
                    }
                }
                map.put(entry.getKey(), value);
            }
        }
        return map;
    }
    /**
     * Reads the body from params.data and the post type and message type from the flattened
     * headers. Only body-bearing methods are sent; GET and HEAD reject with UNSUPPORTED_METHOD.
     */
    private void ztoRequest(ReadableMap map, Map<String, String> headParams, final Promise promise) {
        if (map != null) {
            String method = ReadableMapUtil.getString(map, "method", "GET");
            ReadableMap params = map.getMap("params");
            ReadableMap data = params.getMap("data");

            String msgType = headParams.get("msgType");
            String networkPostType = headParams.get("networkPostType");

            if (HttpMethod.permitsRequestBody(method)) {
                ZRNApi.postRequest(networkPostType, msgType, data.toHashMap(), new ZRNApi.CallBack() {
                    @Override
                    public void onResult(String result) {
                        // Set once the promise has been resolved with the data object, so the
                        // fallback below does not resolve a second time.
                        Boolean resultNull = false;
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            Boolean success = jsonObject.getBoolean("success");
                            // The promise is resolved with only the "data" object when success is
                            // true and data is present. A missing success field makes the unboxing
                            // throw, which the catch absorbs. Any of these failures ends in
                            // resolving with the raw result.
                            if (success) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    resultNull = true;
                                    promise.resolve(data.toJSONString());
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (!resultNull) {
                            promise.resolve(result);
                        }
                    }
                });
            } else {
                promise.reject("UNSUPPORTED_METHOD", "Method " + method + " is not supported for auth-type zzt");
            }
        }
    }
}
