/*
 * Turns an extra-parameter string into a CNHbridIntent with a url and a data map. parseIntentParam
 * trims the input and returns an empty intent when nothing remains. Input that
 * JSONObject.parseObject accepts is read as an object with "url" and "data" fields. Any other
 * input is treated as a URL whose query string is split into key/value pairs by parseURLRequest
 * and truncateUrlParam.
 */
package com.milavan.one.hybrid.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.milavan.one.hybrid.common.model.CNHbridIntent;

import java.util.HashMap;
import java.util.Map;

public class UrlParser {
    private static final String TAG = "UrlParser";

    public static CNHbridIntent parseIntentParam(String extraParam) {
        CNHbridIntent requestData = new CNHbridIntent();
        // extraParam must not be null, because trim is called before the empty check.
        extraParam = extraParam.trim();
        if (TextUtils.isEmpty(extraParam)) {
            return requestData;
        }
        if (isJsonFormat(extraParam)) {
            return parseJSONRequest(requestData, extraParam);
        } else {
            return parseStrRequest(requestData, extraParam);
        }
    }

    private static CNHbridIntent parseStrRequest(CNHbridIntent requestData, String extraParam) {
        // The url is the text before the first '?'; when a query exists, the whole string, not
        // array[1], is re-split by parseURLRequest.
        String[] array = extraParam.split("[?]");
        if (array.length > 1) {//带参数
            requestData.url = array[0];
            requestData.data = parseURLRequest(extraParam);
        } else {
            requestData.url = array[0];
        }
        return requestData;
    }

    /**
     * The "data" field is parsed into the map; an empty "url" leaves the intent's existing url.
     * Any exception is logged, and the intent is returned with whatever fields were already set.
     */
    private static CNHbridIntent parseJSONRequest(CNHbridIntent requestData, String extraParam) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(extraParam);

            String url = jsonObject.getString("url");
            String dataStr = jsonObject.getString("data");
            Map map = (Map) JSONObject.parse(dataStr);

            if (!TextUtils.isEmpty(url)) {
                requestData.url = url;
            }
            requestData.data = map;

            // Array values are flattened into comma-joined strings, so {"ids":[1,2]} stores "1,2";
            // the leading comma is dropped only when something was appended, so an empty array
            // becomes "".
            for (Map.Entry entry : requestData.data.entrySet()) {
                if (entry.getValue() instanceof JSONArray) {
                    StringBuilder sb = new StringBuilder();
                    JSONArray array = (JSONArray) entry.getValue();
                    for (int i = 0; i < array.size(); i++) {
                        sb.append(",").append(array.getString(i));
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.deleteCharAt(0);
                    }
                    requestData.data.put((String) entry.getKey(), sb.toString());
                }
            }
            System.out.println(requestData.data);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return requestData;
    }

    /**
     * For example, "page?a=1&b&c=" gives a="1", b="" and c="", because split drops the trailing
     * empty piece. "x=1=2" keeps only "1", and a repeated key keeps its last value. Input without
     * '?' gives an empty map.
     */
    public static Map<String, String> parseURLRequest(String extraParam) {
        Map<String, String> params = new HashMap<>();
        String urlParam = truncateUrlParam(extraParam);
        if (urlParam != null) {
            String[] arrSplit = urlParam.split("[&]");
            for (String strSplit : arrSplit) {
                String[] arrSplitEqual = strSplit.split("[=]");
                //解析出键值
                if (arrSplitEqual.length > 1) {
                    //正确解析
                    params.put(arrSplitEqual[0], arrSplitEqual[1]);
                } else if (!TextUtils.isEmpty(arrSplitEqual[0])) {
                    //只有参数没有值
                    params.put(arrSplitEqual[0], "");
                }
            }
        }
        return params;
    }

    /**
     * Returns the text between the first and second '?', so "p?a=1?b=2" gives "a=1". The result is
     * null when there is no '?' or the trimmed input is a single character, and "?a=1" gives "a=1"
     * because its first split piece is "".
     */
    private static String truncateUrlParam(String url) {
        url = url.trim();
        String truncateUrl = null;
        String[] array = url.split("[?]");
        if (url.length() > 1) {
            if (array.length > 1) {
                if (array[1] != null) {
                    truncateUrl = array[1];
                }
            }
        }
        return truncateUrl;
    }

    /**
     * Returns the part before the first '?' when a query follows it; otherwise it returns the
     * trimmed input unchanged.
     */
    private static String truncateUrl(String url) {
        url = url.trim();
        String[] array = url.split("[?]");
        if (url.length() > 1) {
            if (array.length > 1) {
                if (array[0] != null) {
                    return array[0];
                }
            }
        }
        return url;
    }

    /**
     * Any input that JSONObject.parseObject returns from without throwing counts as JSON; the
     * parsed object itself is discarded.
     */
    public static boolean isJsonFormat(String extraParam) {
        boolean jsonIsRight = false;
        try {
            JSONObject jsonObject = JSONObject.parseObject(extraParam);
            jsonIsRight = true;
        } catch (Exception e) {
        }
        return jsonIsRight;
    }
}
