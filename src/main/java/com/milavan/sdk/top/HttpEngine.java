/*
 * Runs TOP-style API requests over LiteHttp and turns the JSON replies into TopData or TopDataWrap
 * results. connectThrowError performs the call and sorts each reply into success or failure.
 * connect and connectOptData build the result object from a successful reply, and the create
 * methods wrap those two as workflow actions or posted workflows. appKey and topSign are shared
 * state read on every request, so setAppKey and setTopSign must be called before requests that
 * need them. Failures are handed to WorkflowConfig.throwError instead of being thrown from connect
 * and connectOptData.
 */
package com.milavan.sdk.top;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.milavan.sdk.top.model.ApiParam;
import com.milavan.sdk.top.model.TopData;
import com.milavan.sdk.top.model.TopDataWrap;
import com.milavan.sdk.top.model.TopError;
import com.litesuits.http.HttpConfig;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.data.FastJson;
import com.litesuits.http.data.Json;
import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.impl.huc.HttpUrlClient;
import com.litesuits.http.listener.GlobalHttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import workflow.transform.Action;
import workflow.WorkflowConfig;

@NBSInstrumented
public class HttpEngine {

    private static final String TAG = "HttpEngine";

    private Context context;
    private LiteHttp liteHttp;
    private ITopSign topSign;
    private String appKey;

    public HttpEngine(Context context, String appKey) {
        this.appKey = appKey;
        // The application context is stored before LiteHttp is built because buildHeaders, which
        // runs inside the builder chain, reads this field; using the application context keeps the
        // engine from holding a shorter-lived context.
        this.context = context.getApplicationContext();
        // Debug logging is off, GET is the default method, both timeouts are 10000 ms and network
        // detection is on. Every request carries the headers from buildHeaders, and the global
        // listener callbacks do nothing.
        liteHttp = LiteHttp.build(this.context)
                .setDebugged(false).setDefaultHttpMethod(HttpMethods.Get)
                .setCommonHeaders(buildHeaders())
                .setHttpClient(new HttpUrlClient()).setJsonConvertor(
                        new FastJson())
                .setDoStatistics(false).setDetectNetwork(true)
                .setSocketTimeout(10000).setConnectTimeout(10000)
                .setGlobalHttpListener(new GlobalHttpListener() {
                    @Override
                    public void onStart(AbstractRequest<?> request) {
                    }

                    @Override
                    public void onSuccess(Object data, Response<?> response) {
                    }

                    @Override
                    public void onFailure(HttpException e, Response<?> response) {
                    }

                    @Override
                    public void onCancel(Object data, Response<?> response) {
                    }
                })
                .create();
    }

    /**
     * The debug logging in this class reads isDebugged from this config on each request.
     */
    public HttpConfig httpConfig() {
        return liteHttp.getConfig();
    }

    public ITopSign getTopSign() {
        return topSign;
    }

    public HttpEngine setTopSign(ITopSign topSign) {
        this.topSign = topSign;
        return this;
    }

    public HttpEngine setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    /**
     * Headers are computed once at construction. If the package lookup fails, x-app-version is
     * left out and only the stack trace is printed.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("x-device", "android");
        headers.put("x-platform", "app");
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            headers.put("x-app-version", String.valueOf(pinfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String phoneModel = android.os.Build.MODEL;
        String phoneVersion = android.os.Build.VERSION.RELEASE;
        headers.put("x-model", phoneModel);
        headers.put("x-os-version", phoneVersion);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * The workflow action ignores its input and runs connect with the captured param each time it
     * executes.
     */
    public <T> WorkflowConfig<Void, TopData<T>> createWork(final ApiParam<T> param) {
        return WorkflowConfig
                .post(new Action<TopData<T>>() {
                    @Override
                    public TopData<T> onAction(Object input) {
                        return connect(param);
                    }
                })
                .build();
    }

    public <T> Action<TopData<T>> createAction(final ApiParam<T> param) {
        return new Action<TopData<T>>() {
            @Override
            public TopData<T> onAction(Object input) {
                return connect(param);
            }
        };
    }

    /**
     * Same pattern as createWork, but it yields a TopDataWrap through connectOptData, which parses
     * only the data member.
     */
    public <T> WorkflowConfig<Void, TopDataWrap<T>> createDataWork(final ApiParam<T> param) {
        return WorkflowConfig
                .post(new Action<TopDataWrap<T>>() {
                    @Override
                    public TopDataWrap<T> onAction(Object input) {
                        return connectOptData(param);
                    }
                })
                .build();
    }

    public <T> Action<TopDataWrap<T>> createDataAction(final ApiParam<T> param) {
        return new Action<TopDataWrap<T>>() {
            @Override
            public TopDataWrap<T> onAction(Object input) {
                return connectOptData(param);
            }
        };
    }

    public LiteHttp getLiteHttp() {
        return liteHttp;
    }

    /**
     * Returns a TopData only for a successful reply. Its status fields come from the unwrapped
     * response object, and optString turns missing ones into empty strings.
     */
    public <T> TopData<T> connect(ApiParam<T> param) {
        try {
            JSONObject json = connectThrowError(param);
            if (json != null) {
                TopData<T> topData = new TopData<T>();
                topData.is_success = true;
                topData.request_id = json.optString("request_id");
                topData.status_code = json.optString("status_code");
                topData.status_message = json.optString("status_message");
                if (json.has("data")) {
                    // When a data key exists, the whole response object, not just its data member,
                    // is converted to the param's data type.
                    topData.modelData = Json.get().toObject(!(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json), param.getTopDataType());
                }
                if (httpConfig().isDebugged()) {
                    Log.d(TAG, param.method + "  TOP SUCCESS -----> " + topData);
                }
                return topData;
            }
        } catch (HttpException e) {
            // HTTP failures are passed on unchanged, while JSON parse failures are wrapped as
            // HttpClientException so that both reach the caller as HttpException.
            WorkflowConfig.throwError(e);
        } catch (JSONException e) {
            e.printStackTrace();
            WorkflowConfig.throwError(new HttpClientException(e));
        }
        // Reached when connectThrowError returned null or an exception was handed on; the null
        // return below is seen only if throwError returns normally.
        WorkflowConfig.throwError(new RuntimeException(param.method + "  TOP ERROR ----------> No error && No data exception"));
        return null;
    }

    public <T> TopDataWrap<T> connectOptData(ApiParam<T> param) {
        try {
            JSONObject json = connectThrowError(param);
            if (json != null) {
                TopDataWrap<T> topData = new TopDataWrap<T>();
                topData.is_success = true;
                topData.request_id = json.optString("request_id");
                topData.status_code = json.optString("status_code");
                topData.status_message = json.optString("status_message");
                if (json.has("data")) {
                    // For a String data type, the raw JSON text of data is stored without
                    // conversion, so an object member stays as its JSON text; other types go
                    // through the JSON converter.
                    if (param.getTopDataType() == String.class) {
                        topData.data = (T) json.opt("data").toString();
                    } else {
                        topData.data = Json.get().toObject(json.opt("data").toString(), param.getTopDataType());
                    }
                }
                if (httpConfig().isDebugged()) {
                    Log.d(TAG, param.method + "  TOP SUCCESS -----> " + topData);
                }
                return topData;
            }
        } catch (HttpException e) {
            WorkflowConfig.throwError(e);
        } catch (JSONException e) {
            e.printStackTrace();
            WorkflowConfig.throwError(new HttpClientException(e));
        }
        WorkflowConfig.throwError(new RuntimeException(param.method + "  TOP ERROR ----------> No error && No data exception"));
        return null;
    }

    /**
     * Returns the success object, or null after handing an error to WorkflowConfig.throwError.
     * Steps run in this order: build signed params, execute the request, check for error_response,
     * and then check the body's is_success flag.
     */
    private <T> JSONObject connectThrowError(ApiParam<T> param) throws HttpException, JSONException {
        boolean debugged = liteHttp.getConfig().isDebugged();
        // 构建参数
        Map<String, String> paramMap = param.buildParams(appKey, topSign);

        // Apart from whatever buildParams does to param, paramMap is read later only for the
        // simplify flag.
        StringRequest request = new StringRequest(param);

        // 添加额外参数
        request.setParamMap(param.getExtraMap());
        if (debugged) {
            Log.d(TAG, param.methodName() + "  TOP REQUEST -----> param: " + param.toString());
        }
        // 执行请求
        Response<String> response = liteHttp.executeOrThrow(request);
        if (debugged) {
            Log.d(TAG, param.methodName() + "  TOP REQUEST ---> " + request.createFullUri());
            Log.d(TAG, param.methodName() + "  TOP RESULT  ---> " + response.getResult());
            if (param.printDetail()) {
                response.printInfo();
            }
        }

        // A top-level error_response object marks a failed call. It is parsed into a TopError and
        // raised as a TopException named after the API method.
        JSONObject json = NBSJSONObjectInstrumentation.init(response.getResult());
        JSONObject errObj = json.optJSONObject("error_response");
        if (errObj != null) {
            TopError error = Json.get().toObject(!(errObj instanceof JSONObject) ? errObj.toString() : NBSJSONObjectInstrumentation.toString(errObj), TopError.class);

            if (debugged) {
                Log.e(TAG, param.method + "  TOP ERROR -----> " + error);
            }

            String apiName = param.methodName();
            WorkflowConfig.throwError(new TopException(apiName, error));
        } else {
            // parseBoolean gives false for null or any text other than 'true' in any letter case,
            // so a missing simplify param means the reply is unwrapped under param.responseKey,
            // while simplify 'TRUE' keeps the top-level object.
            boolean methodSimplify = false;
            try {
                methodSimplify = Boolean.parseBoolean(paramMap
                        .get("simplify"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!methodSimplify) {
                json = json.optJSONObject(param.responseKey);
            }

            if (json != null) {
                // A missing is_success counts as false. status_code and status_message are copied
                // into the TopError sub fields, and ExceptionHandler prefers sub_msg over msg.
                if (json.optBoolean("is_success")) {
                    return json;
                } else {
                    TopError error = new TopError();
                    error.sub_code = json.optString("status_code");
                    error.sub_msg = json.optString("status_message");
                    if (debugged) {
                        Log.e(TAG, param.method + "  TOP ERROR  -----> " + (!(json instanceof JSONObject) ? json
                                .toString() : NBSJSONObjectInstrumentation.toString(json)));
                    }
                    String apiName = param.methodName();
                    WorkflowConfig.throwError(new TopException(apiName, error));
                }
            } else {
                // When there is no object under responseKey, the call is treated as a no-data
                // failure and reported with a plain RuntimeException.
                if (debugged) {
                    Log.e(TAG, param.method + "  TOP ERROR ----------> NO DATA! ");
                }
                String errorMsg = param.method + "  TOP ERROR ----------> No Data Exception";
                WorkflowConfig.throwError(new RuntimeException(errorMsg));
            }
        }
        // Reached only on the failure paths, after throwError has been called.
        return null;
    }

}
