/*
 * Routes a page request from a Weex or H5 caller to one of three targets: an H5 page in a WebView,
 * a Weex page hosted in WXContainerActivity, or a native page opened through Nav or the Phoenix
 * router. navigation accepts either a bare URL or a JSON string with url, param and navtype. It
 * turns both into JSON and picks a target from navtype; with no navtype it hands off to jumpPage,
 * which infers the target from the URL's navtype query parameter or from the URL's shape. The
 * String overloads of openWeexUrl and openNative turn bracketed param text into a map with
 * WXUrlParser and delegate to the Map overloads.
 */
package com.milavan.sdk.common.weex.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.phoenix.Navigation;
import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.helper.WVNavhelper;
import com.milavan.sdk.common.util.CommonUtils;
import com.milavan.sdk.common.util.JsonUtil;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.weex.base.WXContainerActivity;
import com.milavan.sdk.user.entity.Session;

import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 主要是处理，调用webView和H5页面的能力
 */
public class WXNavigator {
    private static final String TAG = "WXNavigator";
    // 会话只带给SDK自己页面的域名(UserWebUrls中的帮助中心页面)及其子域名
    private static final String TRUSTED_DOMAIN = "courier.example";

    public WXNavigator() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 页面跳转操作
     * @param url 页面对应的URL，或包含url、param、navtype的json串
     */
    public static void navigation(Activity activity,String url){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //url  有三种  url  js包  url 其它
        boolean isJson = JsonUtil.isJsonFormat(url);  //判断是json还是url
        // A bare URL is wrapped as a one-field JSON object so the single parse below handles both
        // input forms; for example page.js becomes {url:"page.js"}.
        if(!isJson){
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("url");
            builder.append(":");
            builder.append("\"").append(url).append("\"");
            builder.append("}");
            url = builder.toString();
        }
        // These stay empty if parsing fails, because the catch only logs; an empty targetUrl then
        // makes the method open nothing.
        String targetUrl = "";
        String targetParam = "";
        String targetNavType = "";
        try{
            JSONObject jsonObject = JSON.parseObject(url);
            targetUrl        = jsonObject.getString("url");
            targetParam      = jsonObject.getString("param");
            targetNavType    = jsonObject.getString("navtype");
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
        if(!TextUtils.isEmpty(targetUrl)){  //此url可能是url地址，可能是js地址，可能是native地址，可能是路由地址
            // With no navtype the URL alone decides the target in jumpPage, and targetParam is not
            // passed on.
            if((TextUtils.isEmpty(targetNavType) && !TextUtils.isEmpty(targetUrl))){
                //jsPackage和url页面的跳转，统一走下面的操作
                //targetparam可能是String，可能是json串，1.可能是h5的地址url参数，2.可能是native的参数，3.jspackage的地址和params
                jumpPage(targetUrl,activity);
            }else if(targetNavType.equals("native")){
                openNative(activity,targetUrl,targetParam);
            }else if(targetNavType.equals("h5")){
                openH5Url(targetUrl,targetParam,activity);
            }else if ((targetNavType.equals("weex"))){
                openWeexUrl(activity,targetUrl,targetParam);
            }else{
                // An unrecognized navtype falls back to the navtype query parameter of the URL; if
                // the URL has no '?', nothing is opened.
                if(targetUrl.contains("?")){  //不存在navType字段时，从url的参数中获取
                    String type = Uri.parse(targetUrl).getQueryParameter("navtype");
                    if(!TextUtils.isEmpty(type) && type.equals("h5")){
                        openH5Url(targetUrl,targetParam,activity);
                    }else if((!TextUtils.isEmpty(type)) && type.equals("weex")){
                        openWeexUrl(activity,targetUrl,targetParam);
                    }else if(!targetUrl.contains("//") && !targetUrl.contains(".")){  //即不是HTML协议，也不是.js结尾
                        Map<String, String> params = WXUrlParser.parseParams(targetParam);  //将param参数转成map集合
                        openNativeByURLRouter(targetUrl, params, activity);
                    }else{
                        // Any other URL, such as one with a scheme or a dot, goes to openNative,
                        // which strips the query itself.
                        openNative(activity,targetUrl,targetParam);
                    }
                }

            }
        }
    }

    /**
     * 跳转页面
     */
    public static void jumpPage(String url, Activity activity){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // parseURLRequest returns an empty map when there is no query, so params is non-null for
        // every branch below.
        Map<String,String> params = WXUrlParser.parseURLRequest(url);  //解析url中的参数
        String type;
        // An explicit navtype wins. A value other than weex, h5 or native opens nothing, and the
        // h5 case goes straight to the WebView, so no session is appended there.
        if(!TextUtils.isEmpty((type = params.get("navtype")))){  //此处获取到的是url中的参数
            if(type.equals("weex")){
                openWeexUrl(activity,url,params);
            }else if (type.equals("h5")){
                WVNavhelper.gotoWVWebView(activity,url);
            }else if(type.equals("native")){
                openNative(activity,url,params);
            }
        } else {
            if(url.contains(".html")){   //如果url地址中包含html,则为h5页面
                openH5Url(url,params,activity);
            }else if (WXUrlParser.isWeexUrl(url)) {
                openWeexUrl(activity,url,params);
            } else if (url.startsWith("cp://")) {
                openNative(activity, url, params);
            } else if(!url.contains("//") && !url.contains(".")){  //即不是HTML协议，也不是.js结尾
                openNativeByURLRouter(url, params, activity);
            } else {
                openH5Url(url,params,activity);
            }
        }
    }

    /**
     * 通过webview打开h5页面
     * @param url   以http或者https开头
     * @param param h5页面需要的参数
     */
    public static void openH5Url(String url,String param,Context context){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The session is appended as session_code only when a session exists, reports OK, and
        // isTrustedHost accepts the host; other hosts get the URL unchanged.
        Session loginStatus = CourierSDK.instance().accountService().session();
        if (loginStatus != null && loginStatus.isOK() && isTrustedHost(url)) {
            String accessToken = loginStatus.getSession();
            url = Uri.parse(url).buildUpon().
                    appendQueryParameter("session_code", accessToken).build().toString();
        }
        // An empty or null param opens the plain page; otherwise param is handed to the WebView
        // helper along with the URL.
        if(TextUtils.isEmpty(param)){
            WVNavhelper.gotoWVWebView(context, url);
        }else{
            WVNavhelper.gotoWVWebViewWithParam(context, url,param);
        }
    }

    /**
     * Same session rule as the String overload; params must be non-null because isEmpty is called
     * on it.
     */
    public static void openH5Url(String url, Map<String, String> params, Context context) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        Session loginStatus = CourierSDK.instance().accountService().session();
        if (loginStatus != null && loginStatus.isOK() && isTrustedHost(url)) {
            String accessToken = loginStatus.getSession();
            url = Uri.parse(url).buildUpon().
                    appendQueryParameter("session_code", accessToken).build().toString();
        }
        /**
         * 下面是需要额外处理的场景
         */
        if(params.isEmpty()){   //如果参数为空，直接打开
            WVNavhelper.gotoWVWebView(context, url);
        }else{
            WVNavhelper.gotoWVWebViewWithParam(context, url,null);
        }
    }

    /**
     * Accepts the exact domain or any subdomain: help.courier.example passes, while
     * evilcourier.example fails because the suffix check needs a leading dot. A URL with no host,
     * such as a relative path, returns false.
     */
    private static boolean isTrustedHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(TRUSTED_DOMAIN) || host.endsWith("." + TRUSTED_DOMAIN));
    }

    /**
     * 页面跳转，打开weex页面
     * @param url 页面路径，以http协议开头，以.js结尾
     * @param params 为json数组
     */
    public static void openWeexUrl(Activity activity, String url, String params) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // params is the bracketed key:value text; parseParams returns null for empty input, and
        // the four-argument overload checks params for null before reading the title.
        Map<String, String> map = WXUrlParser.parseParams(params);
        openWeexUrl(activity, url, map);
    }

    /**
     *  此params为url中的参数  map集合形式
     */
    public static void openWeexUrl(Activity activity, String url, Map<String, String> params) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Passes a null title so the title is taken from params.
        openWeexUrl(activity, url, null, params);
    }

    /**
     * 页面跳转，打开weex页面
     * @param url 页面路径
     * @param title 页面title，String
     * @param params json数组，为weex的输入参数,此参数最为关键
     */
    public static void openWeexUrl(Activity activity, String url,String title,  Map<String, String> params) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 保证链接正确性
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        StringBuilder builder = new StringBuilder();
        if(!TextUtils.equals("http", scheme)  && !TextUtils.equals("https", scheme) && !TextUtils.equals("file", scheme)){
            builder.append("http:");
            builder.append(url);
        } else{
            builder.append(url);
        }
        String targetUrl = builder.toString();
        String targetWeexUrl = targetUrl;
        // The query is dropped from the loaded URL; its values reach the page only if the caller
        // also put them into params.
        if (targetUrl.contains("?")) {
            targetWeexUrl = targetWeexUrl.substring(0, targetWeexUrl.indexOf("?"));
        }

        String param = "";
        String request_code = null;
        String pageName = "";
        // The whole params map is serialized to JSON for the container's param extra, and
        // request_code and pageName are read from the same map.
        if(!CommonUtils.isEmpty(params)){
            param = JSON.toJSONString(params);
            request_code = params.get("request_code");
            pageName = params.get("pageName");
        }
        // An explicit title wins; otherwise the title entry of params is used, or null.
        String resultTitle = TextUtils.isEmpty(title) ? (params != null ? params.get("title") : null) : title;
        Bundle bundle = new Bundle();
        bundle.putString("param",param);
        bundle.putString("url",targetWeexUrl);
        bundle.putString("title",resultTitle);
        bundle.putString("pageName",pageName);
        Intent intent = new Intent(activity, WXContainerActivity.class);
        intent.putExtras(bundle);
        // Without request_code the page is started normally, and the caller finishes itself only
        // when closePage parses as true, case-insensitively. With request_code the page is started
        // for result with that number, closePage is ignored, and a non-numeric value makes
        // parseInt throw NumberFormatException.
        if(TextUtils.isEmpty(request_code)){
            activity.startActivity(intent);
            if(!CommonUtils.isEmpty(params) && params.containsKey("closePage") &&
                    Boolean.parseBoolean(params.get("closePage"))) activity.finish();
        }else{
            activity.startActivityForResult(intent,Integer.parseInt(request_code));
        }
    }

    /**
     * 打开原生页面
     * @param url 在app端命名的原生跳转英文名称
     */
    public static void openNative(Activity activity, String url, String param) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Map<String, String> params = WXUrlParser.parseParams(param);
        openNative(activity, url, params);
    }

    public static void openNative(Activity activity, String url, Map<String, String> params) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The query is stripped from the target, and the params are copied into the Bundle as
        // string extras instead.
        String targetUrl = url;
        if (targetUrl.contains("?")) {
            targetUrl = targetUrl.substring(0, targetUrl.indexOf("?"));
        }
        Nav nav = Nav.from(activity);
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        // The extras travel with the navigation to the stripped URI; as in the Weex path, the
        // caller finishes only if closePage is true.
        nav.withExtras(bundle).toUri(targetUrl);
        if(!CommonUtils.isEmpty(params) && params.containsKey("closePage") &&
                Boolean.parseBoolean(params.get("closePage"))) activity.finish();
    }

    /**
     * 采用路由的机制进行页面的跳转
     * @param url   定义的路由地址的页面的key
     * @param params    参数
     */
    private static void openNativeByURLRouter(String url, Map<String, String> params, Activity activity) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The route key is passed to Phoenix.navigation, and each param becomes a query parameter
        // on that navigation before start.
        Navigation navigation = Phoenix.navigation(activity, url);
        if(!CommonUtils.isEmpty(params)){
            for (Map.Entry<String, String> param : params.entrySet()) {
                navigation.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        navigation.start();
        if(!CommonUtils.isEmpty(params) && params.containsKey("closePage") &&
                Boolean.parseBoolean(params.get("closePage"))) activity.finish();
    }
}
