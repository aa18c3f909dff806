package com.brivitro.base.zbus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brivitro.base.app.Log;
import com.brivitro.base.route.ActivityResult;
import com.brivitro.base.route.RouterUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块间的路径总线。
 * <ul>
 * <li>callData / asyncCallData：路径 "host/kind/name"，交给 host 登记的总线对象（见 {@link BusModules}）；</li>
 * <li>navigate：路径 "/group/name"，按路由打开页面，可带请求码等结果。</li>
 * </ul>
 */
public class ZBus {
    private static final String TAG = "ZBus";

    /** 总线对象不认识的路径 */
    public static final int ERROR_PATH_NOT_FOUND = 404;
    /** 没有登记该 host 的模块，或其总线对象建不出来 */
    public static final int ERROR_MODULE_NOT_FOUND = 4041;
    /** 总线对象处理时抛了异常 */
    public static final int ERROR_EXCEPTION = 500;

    /** BusObject.doDataEvent 对不认识的路径的返回值；callData 把它变成 null */
    static final Object NOT_FOUND = new Object();

    /** host → its bus object, created on first use */
    static final Map<String, BusObject> BUS_OBJECTS = new HashMap<>();

    /**
     * 页面结果回调
     */
    /**
     * 异步调用成功时的结果：responseCode 为 0，responseBody 为总线对象交回的 Map
     */
    public interface IAsyncResult {
        void onResult(int responseCode, Map responseBody);
    }

    public interface IResult {
        void handResult(int resultCode, int requestCode, Object data);
    }

    private ZBus() {
    }

    /**
     * 同步取数据；路径无人处理或处理出错时返回 null
     */
    public static Object callData(Context context, String path, Object params) {
        BusObject busObject = findBusObject(path);
        if (busObject == null) {
            Log.e(TAG, "callData: no module for " + path);
            return null;
        }
        try {
            Object result = busObject.doDataEvent(context, path, params);
            if (result == NOT_FOUND) {
                Log.e(TAG, "callData: unknown path " + path);
                return null;
            }
            return result;
        } catch (RuntimeException e) {
            Log.e(TAG, "callData " + path + " failed: " + e);
            return null;
        }
    }

    /**
     * 异步调用；结果或错误通过 listener 回来（listener 可为 null）
     */
    /**
     * 只在成功时把结果 Map 交给 result 的回调（失败时不回调）
     */
    public static AsyncCallResultListener onSuccess(final IAsyncResult result) {
        return new AsyncCallResultListener() {
            @Override
            public void onSuccess(Object data) {
                result.onResult(0, data instanceof Map ? (Map) data : new HashMap());
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }
        };
    }

    public static void asyncCallData(Context context, String path, AsyncCallResultListener listener, Object params) {
        BusObject busObject = findBusObject(path);
        if (busObject == null) {
            Log.e(TAG, "asyncCallData: no module for " + path);
            if (listener != null) {
                listener.onFail(ERROR_MODULE_NOT_FOUND, "no module for " + path);
            }
            return;
        }
        try {
            busObject.doAsyncEvent(context, path, listener, params);
        } catch (RuntimeException e) {
            Log.e(TAG, "asyncCallData " + path + " failed: " + e);
            if (listener != null) {
                listener.onFail(ERROR_EXCEPTION, String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * 按路由打开页面
     */
    public static void navigate(Context context, String path, Bundle bundle) {
        RouterUtil.navigate(context, path, bundle);
    }

    /**
     * 按路由打开页面并等结果：data 是结果 Intent 里 "_extra_data_1" 的值，没有时是 Intent 本身
     */
    public static void navigate(Activity activity, String path, int requestCode, final IResult result) {
        RouterUtil.navigateForResult(activity, path, null, requestCode, activityResult -> {
            if (result != null) {
                Object data = activityResult.getData();
                if (activityResult.getData() != null && activityResult.getData().hasExtra(RouterUtil.EXTRA_RESULT)) {
                    data = activityResult.getData().getSerializableExtra(RouterUtil.EXTRA_RESULT);
                }
                result.handResult(activityResult.getResultCode(), activityResult.getRequestCode(), data);
            }
        });
    }

    /**
     * 按路由打开页面并等结果，原样交回 ActivityResult
     */
    public static void navigate(Activity activity, String path, int requestCode, Consumer<ActivityResult> consumer) {
        RouterUtil.navigateForResult(activity, path, null, requestCode, consumer);
    }

    static synchronized BusObject findBusObject(String path) {
        if (path == null) {
            return null;
        }
        int slash = path.indexOf('/');
        String host = slash > 0 ? path.substring(0, slash) : path;
        if (BUS_OBJECTS.containsKey(host)) {
            return BUS_OBJECTS.get(host);
        }
        BusObject busObject = null;
        for (BundleModule module : BusModules.MODULES) {
            if (host.equals(module.getHost())) {
                try {
                    busObject = (BusObject) Class.forName(module.getBusObjectClass()).getDeclaredConstructor().newInstance();
                } catch (Exception | LinkageError e) {
                    Log.e(TAG, "cannot create " + module + ": " + e);
                }
                break;
            }
        }
        if (busObject != null) {
            BUS_OBJECTS.put(host, busObject);
        }
        return busObject;
    }
}
