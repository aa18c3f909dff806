/*
 * Static helpers that send network calls through the RequestManager singleton in two styles. The
 * toRequest overloads post every call to the one configured URL and pass the api name and JSON
 * body to the inherited formRequest. The toNewRequest family builds a per-api address from host
 * through getNewRequestUrl and wraps only the JSON with formRequestV1. setURL and setHost must run
 * before the matching requests, since both fields start empty.
 */
package com.brivitro.base.net;

import com.brivitro.network.RequestManager;
import com.brivitro.network.base.NetworkBase;
import com.brivitro.network.callback.ResponseCallback;
import com.brivitro.toolbox.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ApiNewBase extends NetworkBase {

    /**
     * URL and host are volatile, so a value set on one thread is seen by request calls on other
     * threads.
     */
    public volatile static String URL = "";

    public volatile static String host = "";


    public static String getURL() {
        return URL;
    }

    public static void setURL(String URL) {
        ApiNewBase.URL = URL;
    }

    public static void setHost(String host) {
        ApiNewBase.host = host;
    }

    public static String getNewRequestUrl(String apiName) {
        String newUrl = "";
        try {
            String baseHost;
            if (host == null) {
                baseHost = "";
            } else if (host.endsWith("/")) {
                baseHost = host;
            } else {
                baseHost = host + "/";
            }

            apiName = (apiName == null) ? "" : apiName;
            String apiPath;
            if (apiName.startsWith("/")) {
                apiPath = apiName.substring(1);
            } else {
                apiPath = apiName;
            }

            newUrl = baseHost + apiPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newUrl;
    }

    /**
     * 发送网络请求
     *
     * @param api 请求接口名称
     */
    public static void toRequest(String api, String json, ResponseCallback callback) {
        RequestManager.getInstance().request(URL, formRequest(api, json), callback);
    }

    /**
     * 发送网络请求
     *
     * @param api 请求接口名称
     */
    public static <T> void toRequest(String api, T param, ResponseCallback callback) {
        // A String argument selects the String overload above instead of this one, so JSON text is
        // never serialized a second time.
        RequestManager.getInstance().request(URL, formRequest(api, JsonUtil.toJson(param)), callback);
    }

    /**
     * 发送网络请求
     *
     * @param api 请求接口名称
     */
    public static void toRequest(String api, ResponseCallback callback) {
        // Requests without a body send the empty JSON object "{}".
        RequestManager.getInstance().request(URL, formRequest(api, "{}"), callback);
    }

    public static void toNewRequest(String api, String json, ResponseCallback callback, boolean isGet) {
        RequestManager.getInstance().request(getNewRequestUrl(api), formRequestV1(json), callback, isGet);
    }

    public static void toNewRequest(String api, String json, ResponseCallback callback) {
        RequestManager.getInstance().request(getNewRequestUrl(api), formRequestV1(json), callback);
    }

    public static void toNewRequest(String api, String json, HashMap<String, String> otherParams, ResponseCallback callback) {
        RequestManager.getInstance().request(getNewRequestUrl(api), formRequestV1(json, otherParams), callback);
    }

    public static void toNewJsonRequest(String api, String json, ResponseCallback callback) {
        // Any Throwable from building or sending the request is printed and swallowed, so the
        // caller never sees an exception here.
        try {
            RequestManager.getInstance().requestJson(getNewRequestUrl(api), formRequestV1(json), callback);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public static <T> String toJson(T data) {
        return JsonUtil.toJson(data);
    }

    /**
     * URLEncoder 编码
     */
    public static String encodeUrl(String url) {
        // Form-encodes with UTF-8 and turns spaces into "+", so "a b&c" becomes "a+b%26c". null is
        // returned only if the encoding is unsupported.
        String result = null;
        try {
            result = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
