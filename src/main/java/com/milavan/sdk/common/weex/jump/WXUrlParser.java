/*
 * Parses the loose string formats used by the Weex bridge into maps and request models. Bracketed
 * lists like ["a:1","b:2"] are split by hand on commas and colons. URL queries are split on & and
 * = after truncateUrlParam takes the text after the '?'. parseRequestParam and
 * parseNotifyRequestParam accept either a JSON object or a URL-style string, pick a parser with
 * JsonUtil.isJsonFormat, and fill a CNWXRequest (api, data) or a CNWXNotify (eventName, data).
 * isWeexUrl and truncateUrl decide whether a URL points at a .js bundle, with or without its
 * query.
 */
package com.milavan.sdk.common.weex.jump;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.common.util.JsonUtil;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.weex.model.CNWXNotify;
import com.milavan.sdk.common.weex.model.CNWXRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class WXUrlParser {
    private static final String TAG = "WXUrlParamUtil";

    public WXUrlParser() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 将参数转换成map集合对象
     * @param params 参数  形式为 【key:value】
     * @return map集合
     */
    public static Map<String,String> parseParams(String params){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String tempParam = "";
        Map<String, String> query_pairs = null;
        // Null or empty input returns null, not an empty map, so callers must handle null.
        if (TextUtils.isEmpty(params) ) {
            return query_pairs;
        }
        //去掉首位的[],然后去除所有的引号，来获取参数并转换成map集合
        tempParam = params.substring(1, params.length()-1).replace("\"","");
        query_pairs = new HashMap<String, String>();
        String[] query_values = tempParam.split(",");
        for (String query_value : query_values) {
            String[] keyValue = query_value.split(":");
            // A piece with no colon keeps its key with an empty value; blank pieces, for example
            // from a,,b, are skipped.
            if(keyValue.length > 1){
                query_pairs.put(keyValue[0],keyValue[1]);
            }else if(!TextUtils.isEmpty(keyValue[0])){ //在参数中存在这样子的参数，固需要将其放入map，防止某些参数获取不到值
                query_pairs.put(keyValue[0],"");
            }
        }
        return query_pairs;
    }

    /**
     * 将参数转换成Map
     * @param params  参数为【""key:value",】的形式
     * @param query_pairs  此参数用于装载转换的参数的map集合
     * @return     query_pairs
     */
    public static Map<String,String> parseParams(String params,Map<String,String> query_pairs){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Same parsing as the one-argument form, but entries go into the caller's map, which is
        // returned. Both arguments must be non-null, and existing keys are overwritten.
        String tempParam = "";
        //去掉首位的[],然后去除所有的引号，来获取参数并转换成map集合
        tempParam = params.substring(1, params.length()-1).replace("\"","");
        // The single-entry branch does what the loop would do for one piece, so input without
        // commas yields at most one entry.
        if(tempParam.contains(",")){
            String[] query_values = tempParam.split(",");
            for (String query_value : query_values) {
                String[] keyValue = query_value.split(":");
                if(keyValue.length > 1){
                    query_pairs.put(keyValue[0],keyValue[1]);
                }else if(!TextUtils.isEmpty(keyValue[0])){ //在参数中存在这样子的参数，固需要将其放入map，防止某些参数获取不到值
                    query_pairs.put(keyValue[0],"");
                }
            }
        }else{
            String[] keyValue = tempParam.split(":");
            if(keyValue.length > 1){
                query_pairs.put(keyValue[0],keyValue[1]);
            }else if(!TextUtils.isEmpty(keyValue[0])){ //在参数中存在这样子的参数，固需要将其放入map，防止某些参数获取不到值
                query_pairs.put(keyValue[0],"");
            }
        }

        return query_pairs;
    }


    /**
     * 获取请求url的参数
     * @param url eg:www.example.com?name=value&age=18
     */
    public static Map<String,String> parseURLRequest(String url){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String url_param = "";
        Map<String, String> query_pairs = new HashMap<String, String>();

        // truncateUrlParam yields the text after the first '?', or null when there is none; the
        // null case returns an empty map, so the result is never null.
        url_param = truncateUrlParam(url);
        if (url_param == null) {
            return query_pairs;
        }
        String[] pairs = url_param.split("[&]");
        for (String pair : pairs) {
            String[] keyValue = pair.split("[=]");
            if(keyValue.length > 1){
                query_pairs.put(keyValue[0],keyValue[1]);
            }else if(!TextUtils.isEmpty(keyValue[0])){ //在参数中存在这样子的参数，固需要将其放入map，防止某些参数获取不到值
                query_pairs.put(keyValue[0],"");
            }
        }
        return query_pairs;
    }

    /**
     * Same as parseURLRequest but typed with Object values, as CNWXNotify.data needs; the stored
     * values are still strings.
     */
    public static Map<String,Object> parseObjURLRequest(String url){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String url_param = "";
        Map<String, Object> query_pairs = new HashMap<String, Object>();

        url_param = truncateUrlParam(url);
        if (url_param == null) {
            return query_pairs;
        }
        String[] pairs = url_param.split("[&]");
        for (String pair : pairs) {
            String[] keyValue = pair.split("[=]");
            if(keyValue.length > 1){
                query_pairs.put(keyValue[0],keyValue[1]);
            }else if(!TextUtils.isEmpty(keyValue[0])){ //在参数中存在这样子的参数，固需要将其放入map，防止某些参数获取不到值
                query_pairs.put(keyValue[0],"");
            }
        }
        return query_pairs;
    }

    /**
     * 解析请求参数，支持json和url两种形式
     * @param wxRequestParams   参数，为js中的请求参数
     */
    public static CNWXRequest parseRequestParam(String wxRequestParams ){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Input is trimmed first; blank input returns the freshly constructed CNWXRequest
        // unchanged.
        CNWXRequest cnwxRequest = new CNWXRequest();
        wxRequestParams = wxRequestParams.trim();
        if(!TextUtils.isEmpty(wxRequestParams)){
            boolean isJson = JsonUtil.isJsonFormat(wxRequestParams);
            if(isJson){
                cnwxRequest = parseJSONRequest(cnwxRequest, wxRequestParams);
            }else{
                cnwxRequest = parseStrRequest(cnwxRequest, wxRequestParams);
            }
        }
        return cnwxRequest;
    }

    public static CNWXNotify parseNotifyRequestParam(String wxRequestParams ){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Mirrors parseRequestParam for notifications: JSON goes to parseNotifyJSONRequest, and
        // anything else goes to parseNotifyStrRequest.
        CNWXNotify cnwxNotify = new CNWXNotify();
        wxRequestParams = wxRequestParams.trim();
        if(!TextUtils.isEmpty(wxRequestParams)){
            boolean isJson = JsonUtil.isJsonFormat(wxRequestParams);
            if(isJson){
                cnwxNotify = parseNotifyJSONRequest(cnwxNotify, wxRequestParams);
            }else{
                cnwxNotify = parseNotifyStrRequest(cnwxNotify, wxRequestParams);
            }
        }
        return cnwxNotify;
    }

    private static CNWXNotify parseNotifyStrRequest(CNWXNotify cnwxRequest, String wxRequestParams) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String url = wxRequestParams;

        // The text before the first '?' becomes the event name, and any query becomes data via
        // parseObjURLRequest; for example refresh?id=7 gives eventName refresh and data {id=7}.
        // Without a query, data is left as constructed.
        String[] splits = url.split("[?]");

        if (splits.length > 1) {
            cnwxRequest.eventName = splits[0];
            cnwxRequest.data = WXUrlParser.parseObjURLRequest(url);
        } else {
            cnwxRequest.eventName = splits[0];
        }
        return cnwxRequest;
    }

    private static  CNWXNotify parseNotifyJSONRequest(CNWXNotify cnwxNotify, String  wxRequestParams) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try{
            JSONObject jsonObject = JSON.parseObject(wxRequestParams);
            String eventName = jsonObject.getString("eventName");
            // data is read back as a string and parsed again, so it must itself hold a JSON
            // object. If data is missing, the map is null, the loop below throws, and the catch
            // logs it after eventName has been set.
            String data = jsonObject.getString("data");

            Map<String,Object> dataJSONObject = (Map<String,Object>) JSONObject.parse(data);

            // An empty eventName leaves the model's existing value in place.
            if(!TextUtils.isEmpty(eventName)){
                cnwxNotify.eventName = eventName;
            }

            cnwxNotify.data = dataJSONObject;

            // Array values are replaced in the same map with comma-joined strings: [1,2,3] becomes
            // "1,2,3" and [] becomes "". Other values keep their parsed type.
            for (Map.Entry<String,Object> entry : cnwxNotify.data.entrySet()) {

                if (entry.getValue() instanceof JSONArray) {

                    StringBuilder aStringBuilder = new StringBuilder();
                    JSONArray jsonArray = (JSONArray) entry.getValue();
                    for ( int i = 0; i < jsonArray.size(); i++) {
                        // Each element is preceded by a comma, and the first comma is removed
                        // afterwards, so no leading separator remains.
                        aStringBuilder.append(",");
                        aStringBuilder.append(jsonArray.getString(i));
                    }

                    if (!TextUtils.isEmpty(aStringBuilder.toString())) {
                        aStringBuilder.deleteCharAt(0);
                    }

                    cnwxNotify.data.put(entry.getKey(), aStringBuilder.toString());

                }

            }

            System.out.println(cnwxNotify.data);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
        return cnwxNotify;
    }


    private static  CNWXRequest parseStrRequest(CNWXRequest cnwxRequest,String wxRequestParams){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String url = wxRequestParams;

        // api is the text before the first '?', and the query becomes data; for example
        // getUser?id=3&f gives api getUser and data {id=3, f=""}.
        String[] splits = url.split("[?]");

        if (splits.length > 1) {
            cnwxRequest.api = splits[0];
            cnwxRequest.data = WXUrlParser.parseURLRequest(url);
        } else {
            cnwxRequest.api = splits[0];
        }
        return cnwxRequest;
    }
    private static  CNWXRequest parseJSONRequest(CNWXRequest cnwxRequest,String  wxRequestParams){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try{
            JSONObject jsonObject = JSON.parseObject(wxRequestParams);
            String api = jsonObject.getString("api");
            String data = jsonObject.getString("data");

            // Unlike the notify path, a new string map is built and every value is stringified,
            // with arrays comma-joined. When parse gives null, data is left untouched.
            Map<String, Object> dataJSONObject = (Map<String,Object>) JSONObject.parse(data);

            if(!TextUtils.isEmpty(api)){
                cnwxRequest.api = api;
            }
            if(dataJSONObject != null){
                cnwxRequest.data = new HashMap<>();
                Set<Map.Entry<String, Object>> entries = dataJSONObject.entrySet();
                for(Map.Entry entry : entries){
                    if (entry.getValue() instanceof JSONArray) {
                        StringBuilder aStringBuilder = new StringBuilder();
                        JSONArray jsonArray = (JSONArray) entry.getValue();
                        for ( int i = 0; i < jsonArray.size(); i++) {
                            aStringBuilder.append(",");
                            aStringBuilder.append(jsonArray.getString(i));
                        }

                        if (!TextUtils.isEmpty(aStringBuilder.toString())) {
                            aStringBuilder.deleteCharAt(0);
                        }
                        cnwxRequest.data.put(entry.getKey().toString(), aStringBuilder.toString());
                    } else {
                        // Non-array values go in through toString, so a nested object becomes its
                        // JSON text and a number its decimal form.
                        cnwxRequest.data.put(entry.getKey().toString(), entry.getValue().toString());
                    }
                }
            }

            System.out.println(cnwxRequest.data);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
        return cnwxRequest;
    }


    /**
     * 截取param
     */
    private static String truncateUrlParam(String url){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Takes the segment after the first '?' and before any second one, so a?b=1?c=2 gives b=1.
        // The length check makes one-character input return null.
        url = url.trim();
        String[] splits = url.split("[?]");

        if (url.length() > 1 && splits.length > 1 && splits[1] != null) {
            url = splits[1];
        } else {
            url = null;
        }
        return url;
    }

    private static String truncateUrl(String url) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        url = url.trim();
        String[] splits = url.split("[?]");
        // Returns the part before the first '?' only when a piece follows it; otherwise the
        // trimmed URL is returned unchanged.
        if (url.length() > 1) {
            if (splits.length > 1 && splits[0] != null) {
                url = splits[0];
            }
        }
        return url;
    }

    public static boolean isWeexUrl(String url) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean isWxuRL1 = url.endsWith(".js");
        boolean isWxUrl2 = truncateUrl(url).endsWith(".js");
        return isWxuRL1 || isWxUrl2;
    }
}
