/*
 * Base for native modules that serve both Weex and H5 pages. A Weex call answers through a
 * JSCallback, either once (sendResultToWeex) or kept alive (sendCallbackOnly). An H5 event enters
 * through handleH5Event, which calls the subclass's onH5Event. Any exception there is turned into
 * a failure HybridResponse and sent back through the H5BridgeContext. H5 results are serialized by
 * fastjson into a JSONObject, and helpers read typed values from the event's parameter object.
 */
package com.milavan.one.hybrid.common.base;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.milavan.one.hybrid.common.utils.Log;
import com.milavan.one.hybrid.common.utils.NebulaUtil;
import com.milavan.one.hybrid.h5.plugin.H5JsApiPlugin;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.List;

/**
 *
 * 统一H5、Weex请求消息管理
 *
 */
public abstract class BaseCNCHybridModule extends WXModule
{
    public static final String TAG = "BaseCNCHybridModule";
    /**
     *  参数名称
     */
    public static final String JSON_MODEL = "jsonModel";
    protected static final String KEY_H5_PARAM_DATA = "data";


    /**
     *  注册 H5 支持的插件
     */
    public abstract List<String> geH5PluginActions();

    protected Activity getActivity()
    {
        if( mWXSDKInstance == null ) {
            // With no Weex instance, the module is taken to be running for H5, and the context of
            // the top H5 page is cast; the cast needs that context to be an Activity.
            return (Activity)NebulaUtil.getH5Service().getTopH5Page().getContext().getContext();
        }
        return (Activity)mWXSDKInstance.getContext();
    }

    /**
     *  记录 一般的 Hybrid 错误异常
     */
    protected void handleCommonException(Exception e)
    {
        Log.e(TAG, e);
    }

    /**
     * 将非正常异常返回给 通道 Weex
     */
    protected void handleWeexException(Exception e, JSCallback callback, HybridResponse response)
    {
        // The response data becomes the cause's string when there is a cause; otherwise it keeps
        // whatever the caller set. The same callback is then invoked with the failure.
        e.printStackTrace();
        if( e.getCause() != null ) {
            response.setData(e.getCause().toString());
        }
        if (callback != null) {
            callback.invoke(response);
        }
    }

    protected void sendResultToWeex(JSCallback callback, Object data)
    {
        if (callback!=null) {
            try{
                // invoke is a one-shot delivery. If it throws, a failure with code 1001 is sent
                // through the same callback.
                callback.invoke(data);
            }catch (Exception e) {
                handleWeexException(e, callback, HybridResponse.newFailResponse(HybridResponse.CODE_WEEX_INVOKE_EXCEPTION, e.toString()));
            }
        }
    }

    /**
     *   发送 结果给 H5 页面，或者 异常情况
     */
    /** Answers a callback that is called again later (e.g. on each shake): it stays alive. */
    protected void sendCallbackOnly(JSCallback callback, Object data)
    {
        if (callback != null) {
            callback.invokeAndKeepAlive(data);
        }
    }

    protected void sendResultToH5(H5BridgeContext context, Object data)
    {
        if (context!=null) {
            try{
                // 结果先转成 JSON 对象再传给 JS
                if (data==null){
                    context.sendBridgeResult((JSONObject)null);

                }else {
                    // The round trip through a JSON string turns any bean or map into a fastjson
                    // JSONObject, for example a HybridResponse becomes an object with its success,
                    // code, message and data fields.
                    context.sendBridgeResult(JSON.parseObject(JSON.toJSONString(data)));
                }

            }catch (Exception e) {
                // If serializing the data throws, a failure response with code 1002 is serialized
                // and sent instead.
                handleH5Exception(e, context, HybridResponse.newFailResponse(HybridResponse.CODE_H5_SEND_EXCEPTION, e.toString()));
            }
        }
    }

    protected void handleH5Exception(Exception e, H5BridgeContext context, HybridResponse response)
    {
        e.printStackTrace();
        if( e.getCause() != null ) {
            response.setData(e.getCause().toString());
        }
        context.sendBridgeResult(JSON.parseObject(JSON.toJSONString(response)));
    }

    protected abstract boolean onH5Event(H5Event event, H5BridgeContext context);

    /**
     * 处理来自于 H5 或者 其他容器的 H5 消息
     */
    public final boolean handleH5Event(H5Event event, final H5BridgeContext context)
    {
        try {
            // A false result is only logged; nothing is sent back to the page for it.
            if (!onH5Event(event, context)) {
                Log.e(TAG, (event.getAction() +  " | handle error!"));
            }
        } catch (Exception e) {
            handleH5Exception(e, context, HybridResponse.newFailResponse(HybridResponse.CODE_H5_HANDLE_EXCEPTION, e.toString()));
        }
        // This always returns true, so the event counts as consumed even when it fails or throws.
        return true;
    }

    /**
     * 获取插件支持的 Method
     */
    protected String getH5Method(H5Event event)
    {
        return H5JsApiPlugin.getH5ActionMethod(event);
    }

    /**
     *  返回 H5 事件的参数
     */
    protected JSONObject getH5Data(H5Event event)
    {
        return event == null ? null : event.getParam();
    }


    /**
     * Returns null when the event or its parameters are missing.
     */
    protected String getStringFromH5Data(H5Event event, String key)
    {
        JSONObject data = getH5Data(event);
        if (data == null) {
            return null;
        }
        String value = data.getString(key);
        if( value == null ) {
            if (data.containsKey(key)) {
                value = event.getParam().getJSONObject(key).toJSONString();
            }
        }
        return value;
    }

    protected int getIntFromH5Data(H5Event event, String key)
    {
        JSONObject data = getH5Data(event);
        if (data == null) {
            // -1 means no parameters at all. A missing or null key inside them gives 0 from
            // getIntValue, so the two cases can be told apart.
            return -1;
        }
        return data.getIntValue(key);
    }

    protected <T> T getObjFromH5Data(H5Event event, Class<T> clazz)
    {
        JSONObject json = getH5Data(event);
        // The whole parameter object, not one key, is mapped onto clazz.
        return json == null ? null : JSON.toJavaObject(json,clazz);

    }


}
