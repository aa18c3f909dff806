/*
 * Lets JavaScript, as ZRNNetwork, make HTTP calls through a Retrofit service and read the current
 * connection type. request turns params and headers into string maps with toHashMap and picks the
 * GET or POST service method from the method name. It then settles the Promise asynchronously with
 * the raw response text under "data". info maps the label from NetworkUtil onto a small set of
 * type names and returns it through a callback. The ApiService is created once in the constructor
 * and shared by every request.
 */
package com.brivitro.framework.zrn.modules;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.brivitro.framework.net.HttpServiceBuilder;
import com.brivitro.framework.tools.NetworkUtil;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * ZRNNetwork
 * <p>
 * 网络相关api
 *
 */
public class RNNetwork extends LegoRNJavaModule {

    private final ApiService apiService;

    public RNNetwork(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);

        String domain = "https://gateway-test.example";
        // Created once per module instance and reused by every request, with 10 passed to the
        // builder as the timeout.
        this.apiService = new HttpServiceBuilder(domain).configure(false, true).timeout(10).create(ApiService.class);
    }

    @Override
    @NonNull
    public String getName() {
        return "ZRNNetwork";
    }

    @ReactMethod
    public void request(ReadableMap params, final Promise promise) {
        LRNLog.d("RNNetwork, request map=" + ReadableMapUtil.toJson(params));
        if (null != params) {
            String url = ReadableMapUtil.getString(params, "url");
            // The method falls back to GET when the key is absent.
            String method = ReadableMapUtil.getString(params, "method", "GET");
            ReadableMap p = params.getMap("params");
            ReadableMap h = params.getMap("headers");

            // Both maps are always built and are empty for a null source. The query map is used
            // only on the GET branch.
            Map<String, String> query = toHashMap(p);
            Map<String, String> header = toHashMap(h);

            Call<ResponseBody> call;
            // OkHttp permits a body for every method except GET and HEAD, so "POST" or "PUT" take
            // this branch through post. GET sends params as query strings instead.
            if (HttpMethod.permitsRequestBody(method)) {
                String json = ReadableMapUtil.toJson(p);
                // Params are serialized as JSON, and a null JSON becomes an empty body. With a
                // null media type the body adds no Content-Type, so any such header must come from
                // headers.
                RequestBody body = RequestBody.create(null, json != null ? json : "");
                call = apiService.post(url, body, header);
            } else {
                call = apiService.get(url, query, header);
            }

            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Retrofit leaves body() null for unsuccessful status codes, so this
                        // throws and the catch rejects the promise. Successful bodies are read
                        // fully as one string.
                        String text = response.body().string();
                        WritableMap map = Arguments.createMap();
                        map.putString("data", text);
                        promise.resolve(map);
                    } catch (Exception e) {
                        promise.reject(e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Connection errors, timeouts and cancellation reject with the Throwable
                    // itself.
                    promise.reject(t);
                }
            });
        }
    }

    @ReactMethod
    public void info(Callback callback) {
        LRNLog.d("RNNetwork, info");
        // The label is compared against fixed strings; any label not listed passes through
        // unchanged as the type.
        String status = NetworkUtil.getNetworkType();
        String type = status;
        String name = "";
        switch (status) {
            case "2G":
            case "3G":
            case "4G":
                type = "wwan";
                break;
            // Matched exactly, including case, and this is the only branch that fills name.
            case "WiFI":
                type = "wifi";
                name = NetworkUtil.getWifiName();
                break;
            case "未知状态":
                type = "unknow";
                break;
            case "无网络":
                type = "notReachable";
                break;
        }

        WritableMap data = Arguments.createMap();
        data.putString("type", type);
        // The wifiName key is added only when a non-empty Wi-Fi name was found.
        if (!TextUtils.isEmpty(name)) {
            data.putString("wifiName", name);
        }

        // With a null callback, the result is built and then dropped.
        if (null != callback) {
            callback.invoke(data);
        }
    }

    //region private method
    @NonNull
    protected Map<String, String> toHashMap(ReadableMap readableMap) {
        // A null readableMap yields an empty map, so callers can pass absent params or headers.
        Map<String, String> hashMap = new HashMap<>();
        Iterator<Map.Entry<String, Object>> iterator;
        if (null != readableMap) {
            iterator = readableMap.getEntryIterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();

                // Null values are skipped, so their keys do not appear in the query or headers.
                if (null == entry.getValue()) {
                    continue;
                }
                // Non-double values use toString, so true becomes "true".
                String temp = entry.getValue().toString();
                // 整数值的 Double 去掉小数部分
                if (entry.getValue() instanceof Double) {
                    double value = Double.parseDouble(temp);
                    // Whole doubles lose the ".0": 3.0 becomes "3", while 2.5 stays "2.5". The long
                    // cast keeps whole numbers beyond the int range, e.g. 1e10 becomes
                    // "10000000000".
                    if (value == Math.rint(value)) {
                        temp = String.valueOf((long) value);
                    }
                }
                hashMap.put(entry.getKey(), temp);
            }
        }
        return hashMap;
    }

    //endregion

    public interface ApiService {
        @GET
        Call<ResponseBody> get(@Url String url, @QueryMap Map<String, String> query, @HeaderMap Map<String, String> header);

        @POST
        Call<ResponseBody> post(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> header);
    }
}
