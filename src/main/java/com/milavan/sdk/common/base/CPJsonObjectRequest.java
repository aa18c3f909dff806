/*
 * Builds Volley JsonObjectRequest objects for a signed REST endpoint. Each request adds common
 * parameters, a timestamp and a signature to its parameter map, and that map is sent as the URL
 * query and also as a form-encoded body. The private constructor builds the request and unwraps
 * the JSON answer. It hands the object under responseKey, or that object's data member, to a
 * RequestHandler, or else gives it a SimpleMsg failure. The static generatorLKJsonObjectRequest
 * overloads adapt that handler to other listener shapes. They use listenerType() and convert() to
 * turn the answer into the type each listener declares. Every request is tagged "cancel" and gets
 * a no-retry policy chosen by network type.
 */
package com.milavan.sdk.common.base;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.android.log.CNLog;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.common.helper.NetworkInfoHelper;
import com.milavan.sdk.common.module.SimpleMsg;
import com.milavan.sdk.common.util.Environment;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CPJsonObjectRequest {

    private static final String TAG = CPJsonObjectRequest.class.getSimpleName();
    private String mUrlPath;
    private JsonObjectRequest mRequest;


    /**
     * Volley's DefaultRetryPolicy takes a timeout in ms, a retry count and a backoff multiplier:
     * 20 s with no retries on Wi-Fi, 30 s with no retries otherwise.
     */
    private DefaultRetryPolicy defaultWIFIRetryPolicy = new DefaultRetryPolicy(1000 * 20, 0, 1f);
    private DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(1000 * 30, 0, 1f);

    /**
     * isStandard decides what a JSON parsing failure means: true reports it as a failure, false
     * hands the raw object to onResponseSuccess. map is changed in place by getParamString.
     */
    private CPJsonObjectRequest(int method, final String responseKey, final TreeMap<String, String> map, final RequestHandler mHandler, final boolean isStandard) {
        this.mHandler = mHandler;

        String httpUrl;
        String httpsUrl;

        if (CourierSDK.instance().getSdkEnv().isDaily()) {
            httpUrl = "http://api-daily.example/router/rest";
            httpsUrl = "http://api-daily.example/router/rest";
        } else if (CourierSDK.instance().getSdkEnv().isPreOnline()) {
            httpUrl = "http://203.0.113.10/top/router/rest";
            httpsUrl = "https://203.0.113.10/top/router/rest";
        } else {
            httpUrl = "http://gw.api.taobao.com/router/rest";
            httpsUrl = "https://eco.taobao.com/router/rest";
        }

        // getParamString adds the shared and signature parameters to map before the URL is formed;
        // getBody reads the same map later, so body and query carry the same pairs.
        mUrlPath = CNApis.getHttpsUrl() + "?" + getParamString(map);
        // log only the endpoint, the query carries the session code and signature
        CNLog.d(TAG, "request: " + mUrlPath.substring(0, mUrlPath.indexOf('?')));
        String method1 = map.get("method");
        mRequest = new JsonObjectRequest(
                method, mUrlPath, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        try {
                            CNLog.d(TAG, "response key: " + responseKey + " ,res: " + (object instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(object) : object.toString()));
                            // The answer is expected under responseKey; when it is missing, the
                            // response is handled as a gateway error below.
                            JSONObject res = object.optJSONObject(responseKey);
                            if (res != null) {
                                // getBoolean throws JSONException when is_success is missing or
                                // not a boolean, which sends control to the catch block rather
                                // than the failure branch.
                                boolean isSuccess = res.getBoolean("is_success");
                                String statusCode = res.optString("status_code");
                                if (!TextUtils.isEmpty(statusCode) && "0".equals(statusCode)) {
                                }
                                if (isSuccess) {
                                    // The handler receives the data member when it exists,
                                    // otherwise the whole object found under responseKey.
                                    JSONObject data = res.optJSONObject("data");
                                    if (data == null) {
                                        CPJsonObjectRequest.this.mHandler.onResponseSuccess(res);
                                    } else {
                                        CPJsonObjectRequest.this.mHandler.onResponseSuccess(data);
                                    }
                                } else {
                                    // A false is_success is reported with status_message as its
                                    // text, and the full answer is attached for callers that need
                                    // more.
                                    SimpleMsg msg = new SimpleMsg(false, res.optString("status_message"));
                                    msg.setOriginResponse(object);
                                    CPJsonObjectRequest.this.mHandler.onResponseFailed(msg);
                                }
                            } else {
                                //请求异常处理
                                String errMsg = "";
                                // sub_msg is preferred over msg; with no error_response the
                                // failure text stays empty.
                                JSONObject error_response = object.optJSONObject("error_response");
                                if (error_response != null) {
                                    if (!TextUtils.isEmpty(error_response.optString("sub_msg"))) {
                                        errMsg = error_response.optString("sub_msg");
                                    } else {
                                        errMsg = error_response.optString("msg");
                                    }
                                }
                                String errCode = "";
                                if (error_response != null) {
                                    if (!TextUtils.isEmpty(error_response.optString("sub_code"))) {
                                        errCode = error_response.optString("sub_code");
                                    } else {
                                        errCode = error_response.optString("code");
                                    }
                                }
                                SimpleMsg msg = new SimpleMsg(false, errMsg);
                                msg.setOriginResponse(object);
                                CPJsonObjectRequest.this.mHandler.onResponseFailed(msg);
                            }
                        } catch (JSONException e) {
                            // In standard mode a malformed answer becomes a failure plus a short
                            // toast in the application context; in nonstandard mode the unparsed
                            // object counts as a success.
                            if (isStandard) {
                                CNLog.e(TAG,e.toString());
                                SimpleMsg msg = new SimpleMsg(false, "数据格式错误");
                                msg.setOriginResponse(object);
                                CPJsonObjectRequest.this.mHandler.onResponseFailed(msg);
                                Toast.makeText(CourierSDK.instance().getApplicationContext(), msg.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                CPJsonObjectRequest.this.mHandler.onResponseSuccess(object);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network, timeout and HTTP errors arrive here, and the error's toString() becomes
                // the failure text.
                CPJsonObjectRequest.this.mHandler.onResponseFailed(new SimpleMsg(false, volleyError.toString()));
            }
        }) {
            /**
             * Returns the raw POST body to be sent.
             */
            @Override
            public byte[] getBody() {
                // A null or empty map gives no body; otherwise the pairs are form-encoded in the
                // request's parameter encoding.
                return (map != null && map.size() > 0) ? encodeParameters(map,
                        getParamsEncoding()) : null;
            }

            /**
             * Returns the content type of the POST body.
             */
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset="
                        + getParamsEncoding();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                // Headers are rebuilt on every call; x-app-version is left out if the package
                // lookup fails.
                headers.put("x-deviceid", Environment.deviceID(CourierSDK.instance().getApplicationContext()));
                headers.put("x-device", "android");
                headers.put("x-platform", "app");
                PackageManager manager = CourierSDK.instance().getApplicationContext().getPackageManager();
                try {
                    headers.put("x-app-version", String.valueOf(manager.getPackageInfo(CourierSDK.instance().getApplicationContext().getPackageName(), 0).versionCode));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                String model = android.os.Build.MODEL;
                String versionRelease = android.os.Build.VERSION.RELEASE;
                headers.put("x-model", model);
                headers.put("x-os-version", versionRelease);
                headers.put("Content-Type", "application/json");

                return headers;
            }
        };
       // The network type is read once, when the request is built, not when it is sent.
       if ("wifi".equals(new NetworkInfoHelper(CourierSDK.instance().getApplicationContext()).getNetworkInfo())){
           mRequest.setRetryPolicy(defaultWIFIRetryPolicy);
       }else {
           mRequest.setRetryPolicy(defaultRetryPolicy);
       }
        //给请求贴上标签
        mRequest.setTag("cancel");
    }

    /**
     * Each response the constructor's listeners receive ends in one call to one of these two
     * methods.
     */
    public static interface RequestHandler {
        void onResponseFailed(SimpleMsg msg);

        void onResponseSuccess(JSONObject response);
    }

    /** Told the successful response only. */
    public interface OnResponseListener {
        void onResponse(JSONObject response);
    }

    /**
     * The adapter's onResponseFailed does nothing, so this listener hears only successes and
     * failures are dropped.
     */
    public static JsonObjectRequest generatorLKJsonObjectRequest(String responseKey, TreeMap<String, String> map, final OnResponseListener listener) {
        return generatorLKJsonObjectRequest(responseKey, map, new RequestHandler() {
            @Override
            public void onResponseFailed(SimpleMsg msg) {
            }

            @Override
            public void onResponseSuccess(JSONObject response) {
                listener.onResponse(response);
            }
        });
    }

    /** The parameters of a JSON object (as ParamBuilder makes them), its values as text. */
    public static JsonObjectRequest generatorLKJsonObjectRequest(String responseKey, JSONObject params, OnResponseListener listener) {
        // optString turns each value into text, so numbers or nested objects are sent as their
        // string forms, and the TreeMap sorts the keys.
        TreeMap<String, String> map = new TreeMap<String, String>();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, params.optString(key));
        }
        return generatorLKJsonObjectRequest(responseKey, map, listener);
    }

    /**
     * T is read from the listener's declared interface; failures go to onFail with the message,
     * and successes are converted by convert().
     */
    public static <T> JsonObjectRequest generatorLKJsonObjectRequest(String responseKey, TreeMap<String, String> map, final CPRequest.Listener<T> listener) {
        final Type type = listenerType(listener, CPRequest.Listener.class);
        return generatorLKJsonObjectRequest(responseKey, map, new RequestHandler() {
            @Override
            public void onResponseFailed(SimpleMsg msg) {
                listener.onFail(msg.getMsg());
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponseSuccess(JSONObject response) {
                listener.onSuccess((T) convert(type, true, response, null));
            }
        });
    }

    /**
     * A Volley listener told the answer as the type it takes: the JSON object itself, "200" or the
     * failure message (String), a Result, a ResultList of the answer's list, or any other model
     * read from the answer. Failures reach only String and Result listeners.
     */
    public static <T> JsonObjectRequest generatorLKJsonObjectRequest(String responseKey, TreeMap<String, String> map, final Response.Listener<T> listener) {
        // If the listener's class does not name the type argument directly, as with a lambda, type
        // falls back to JSONObject. For types other than String and Result, convert returns null
        // on failure, so the listener is not called.
        final Type type = listenerType(listener, Response.Listener.class);
        return generatorLKJsonObjectRequest(responseKey, map, new RequestHandler() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponseFailed(SimpleMsg msg) {
                Object answer = convert(type, false, null, msg.getMsg());
                if (answer != null) {
                    listener.onResponse((T) answer);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponseSuccess(JSONObject response) {
                listener.onResponse((T) convert(type, true, response, null));
            }
        });
    }

    /**
     * Only interfaces the listener's own class implements are scanned: new
     * Response.Listener<Result>() {...} gives Result, while a lambda or an inherited declaration
     * gives JSONObject.
     */
    private static Type listenerType(Object listener, Class<?> listenerInterface) {
        for (Type t : listener.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == listenerInterface) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return JSONObject.class;
    }

    /**
     * String gives "200" on success or the failure text, and Result wraps the success flag and
     * failure text. Any other type gets null on failure. On success, ResultList<Item> is built
     * from the answer text with Item as element class. Object or JSONObject receives the answer
     * itself, and anything else is parsed by fastjson into type.
     */
    private static Object convert(Type type, boolean success, JSONObject response, String failure) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (raw == String.class) {
            return success ? "200" : failure;
        }
        if (raw == com.milavan.sdk.common.module.Result.class) {
            return new com.milavan.sdk.common.module.Result(success, failure);
        }
        if (!success) {
            return null;
        }
        if (raw == com.milavan.sdk.common.module.ResultList.class && type instanceof ParameterizedType) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            return new com.milavan.sdk.common.module.ResultList(response.toString(), null, (Class) item);
        }
        if (raw.isAssignableFrom(JSONObject.class)) {
            return response;
        }
        return com.alibaba.fastjson.JSON.parseObject(response.toString(), type);
    }

    /** The form body of the parameters (null values left out), as Volley encodes parameters. */
    private static byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Pairs with a null key or value are skipped rather than written as empty fields.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                // The separator goes before every pair but the first, so two pairs give a=1&b=2.
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // Wrapped as unchecked because getBody cannot throw a checked exception.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * Set once in the constructor and read by the response listeners.
     */
    RequestHandler mHandler;

    /**
     * Method 0 is Volley's GET.
     */
    public static JsonObjectRequest generatorLKJsonObjectRequest(String responseKey, TreeMap<String, String> map, RequestHandler requestHandler) {
        return generatorLKJsonObjectRequest(0, responseKey, map, requestHandler);
    }

    public static JsonObjectRequest generatorLKJsonObjectRequest(int method, String responseKey, TreeMap<String, String> map, RequestHandler requestHandler) {
        return new CPJsonObjectRequest(method, responseKey, map, requestHandler, true).getRequest();
    }

    /**
     * Like the standard request, except that an answer that fails JSON parsing is passed whole to
     * onResponseSuccess.
     */
    public static JsonObjectRequest generatorLKJsonObjectRequestWithNonstandardReponse(int method, final String responseKey, final TreeMap<String, String> map, final RequestHandler requestHandler) {
        return new CPJsonObjectRequest(method, responseKey, map, requestHandler, false).getRequest();
    }

    public JsonObjectRequest getRequest() {
        return mRequest;
    }

    /**
     * Adds fixed client parameters, session fields when both session and user exist, and a
     * timestamp. It then signs the map and joins it into a query, with keys in sorted order
     * because map is a TreeMap.
     */
    private String getParamString(TreeMap<String, String> map) {
        map.put("sdk_version", CourierSDK.instance().getSdkVersion());
        map.put("app_version", CourierSDK.instance().getAppVersion());
        map.put("client_type", "android");
        map.put("format", "json");
        map.put("sign_method", "md5");
        map.put("v", "2.0");
        map.put("app_key", CourierSDK.instance().getAppKey());
        Session session = CourierSDK.instance().accountService().session();
        User user = CourierSDK.instance().accountService().userInfo();
        if (session != null && user != null) {
            map.put("open_id", user.getUserId());
            map.put("session_code", session.getSession());
            // A user_id supplied by the caller is kept; otherwise the signed-in user's id fills
            // it.
            if (!map.containsKey("user_id")) {
                map.put("user_id", user.getUserId());
            }
        }
        // The timestamp carries only the day in yyyy-MM-dd form, so all requests made on one day
        // share the same value.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        map.put("timestamp", dateFormat.format(date));
        // The argument is evaluated before the put, so the signature covers the map as it stands
        // and not the sign entry added here.
        map.put("sign", CourierSDK.instance().getSignByParams(map));

        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                if (entry.getKey()==null || entry.getValue()==null){
                    continue;
                }
                // Values are URL-encoded but keys are appended as they are, and every pair starts
                // with an ampersand.
                b.append("&")
                        .append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(new String(String.valueOf(entry.getValue()).getBytes("utf-8"))));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // substring(1) drops the leading ampersand; client_type is always set above, so the joined
        // string is never empty.
        return b.toString().substring(1);
    }
}
