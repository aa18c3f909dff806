/*
 * Starts the Weex hybrid engine for the SDK, registers the native modules and components that Weex
 * pages call by name, and holds two static registries: JS callbacks keyed by action name and
 * dispatcher actions keyed by name. init must run first. It initializes the engine through
 * WeexSDKManager, registers the modules and components, then initializes WXDataManager and
 * WXActionManager, and sets up crash reporting only when the SDK flag asks for it. Later, native
 * code answers a page by looking up the callback stored with addCallback and passing it the map
 * built by getResponseMap.
 */
package com.milavan.sdk.common.weex.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.milavan.one.hybrid.WeexSDKManager;
import com.milavan.one.hybrid.common.component.CNCSlideUnlock;
import com.milavan.one.hybrid.common.module.CNCKeyboardListener;
import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.cnbluetoothprinter.weexmodule.BluetoothModule;
import com.milavan.sdk.cnbluetoothprinter.weexmodule.CNCZintModule;
import com.milavan.sdk.cnbluetoothprinter.weexmodule.DynamicPrintModule;
import com.milavan.sdk.cnbluetoothprinter.weexmodule.PrinterProtocolModule;
import com.milavan.sdk.cnvoiceinput.weexcomponent.VoiceInputComponent;
import com.milavan.sdk.common.util.JsonUtil;
import com.milavan.sdk.common.weex.WXUserTrackAdapter;
import com.milavan.sdk.common.weex.action.WXActionManager;
import com.milavan.sdk.common.weex.extend.component.DividerView;
import com.milavan.sdk.common.weex.extend.component.RichText;
import com.milavan.sdk.common.weex.extend.component.VideoView;
import com.milavan.sdk.common.weex.extend.module.AlipayModule;
import com.milavan.sdk.common.weex.extend.module.CNCDispatcher;
import com.milavan.sdk.common.weex.extend.module.CNCSecurityKVStorage;
import com.milavan.sdk.common.weex.extend.module.CNCSoundPlayer;
import com.milavan.sdk.common.weex.extend.module.CNCWeexAccount;
import com.milavan.sdk.common.weex.extend.module.CNWXActionModule;
import com.milavan.sdk.common.weex.extend.module.CNWXBaseHybridModule;
import com.milavan.sdk.common.weex.extend.module.CNWXConfigModule;
import com.milavan.sdk.common.weex.extend.module.CNWXDateModule;
import com.milavan.sdk.common.weex.extend.module.CNWXDomModule;
import com.milavan.sdk.common.weex.extend.module.CNWXEventModule;
import com.milavan.sdk.common.weex.extend.module.CNWXFaceAuthModule;
import com.milavan.sdk.common.weex.extend.module.CNWXFetchModule;
import com.milavan.sdk.common.weex.extend.module.CNWXInputPanelModule;
import com.milavan.sdk.common.weex.extend.module.CNWXLoadingProgressModule;
import com.milavan.sdk.common.weex.extend.module.CNWXLocalStorageModule;
import com.milavan.sdk.common.weex.extend.module.CNWXLocationModule;
import com.milavan.sdk.common.weex.extend.module.CNWXLogModule;
import com.milavan.sdk.common.weex.extend.module.CNWXMessageBoxModule;
import com.milavan.sdk.common.weex.extend.module.CNWXModalModule;
import com.milavan.sdk.common.weex.extend.module.CNWXNotifyModule;
import com.milavan.sdk.common.weex.extend.module.CNWXOCRModule;
import com.milavan.sdk.common.weex.extend.module.CNWXPickerModule;
import com.milavan.sdk.common.weex.extend.module.CNWXSecurityModule;
import com.milavan.sdk.common.weex.extend.module.CNWXToastModule;
import com.milavan.sdk.common.weex.extend.module.CNWXUploadImageModule;
import com.milavan.sdk.common.weex.extend.module.CNWXUploadModule;
import com.milavan.sdk.common.weex.extend.module.CNWXUrlRouterModule;
import com.milavan.sdk.common.weex.extend.module.CNWXUserTrackModule;
import com.milavan.sdk.common.weex.extend.module.CNWXWidgetModule;
import com.milavan.sdk.common.weex.extend.module.DisplayModule;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.sdk.common.weex.view.CNWeexInput;
import com.milavan.sdk.common.widget.GrabDiv;
import com.milavan.sdk.im.DoradoWXModule;
import com.milavan.sdk.im.IMWXModule;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;
import com.taobao.weex.ui.SimpleComponentHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * weex manager
 */
public class WeexManager {

    public static final String TAG = "WeexManager";

    /**
     * Maps an action name to the page callback waiting for its result. A second addCallback with
     * the same name replaces the earlier callback. destory empties this map.
     */
    public static HashMap<String, JSCallback> callbackMap = new HashMap<>();
    /**
     * Maps a name to a dispatcher action, filled by registAction and emptied only by
     * unRegistAction, so destory leaves these entries in place.
     */
    public static HashMap<String, CNCDispatcher.Action> actionMap = new HashMap<>();

    /**
     * Every member is static, so the class is never instantiated.
     */
    private WeexManager() {
    }

    /**
     * The context is reduced to its application context and cast to Application before the engine
     * starts. Registration runs only after initialize, and the crash reporter is attached only
     * when IS_WEEX_CRASH_INIT is set.
     */
    public static void init(Context context, boolean isDebug) {
        WeexSDKManager.getInstance().initialize(
                (Application) context.getApplicationContext(),
                CNCourierSDK.IS_WEEX_ENGINE_INIT,
                isDebug,
                "CourierSDK",
                "CNGroup",
                null,
                new WXUserTrackAdapter(),
                null);
        registerMoudlesAndComponents(context);
        if (CNCourierSDK.IS_WEEX_CRASH_INIT) {
            initWXCrashReporter(context);
        }
    }


    /**
     * Stores the callback under the action name, overwriting any callback already registered for
     * that name.
     */
    public static void addCallback(String action, JSCallback callback) {
        callbackMap.put(action, callback);
    }

    public static JSCallback getCallback(String action) {
        return callbackMap.get(action);
    }

    /**
     * If no callback is stored for the action, nothing happens. Weex's invoke is a one-shot call
     * on the JS side, but the entry stays in callbackMap until it is overwritten or destory runs.
     */
    public static void invoke(String action, CNWXResponse response) {
        JSCallback callback = WeexManager.getCallback(action);
        if (null != callback) {
            callback.invoke(getResponseMap(response));
        }
    }

    /**
     * Uses invokeAndKeepAlive so the page callback can receive further results for the same
     * action, for example repeated progress updates.
     */
    public static void invokeAndKeepAlive(String action, CNWXResponse response) {
        JSCallback callback = WeexManager.getCallback(action);
        if (null != callback) {
            callback.invokeAndKeepAlive(getResponseMap(response));
        }
    }


    /**
     * Builds the plain map that Weex passes to JS. response must not be null because its fields
     * are read directly. A null data becomes an empty Object placeholder. A String that JsonUtil
     * accepts as JSON is parsed with fastjson, so "{\"a\":1}" reaches JS as an object rather than
     * as text. Any other value is passed through unchanged.
     */
    public static Map<String, Object> getResponseMap(CNWXResponse response) {
        Map<String, Object> result = new HashMap<String, Object>();
        if (response.data == null) {
            result.put("data", new Object());
        } else if (response.data instanceof String
                && JsonUtil.isJsonFormat((String) response.data)) {
            result.put("data", JSON.parse((String) response.data));
        } else {
            result.put("data", response.data);
        }
        result.put("errorInfo", response.errorInfo);
        result.put("success", response.success);
        result.put("error", response.error);
        result.put("message", response.message);
        result.put("code", response.code);
        return result;
    }

    /**
     * Clears only the JS callbacks, so pending page callbacks can no longer be reached through
     * invoke.
     */
    public static void destory() {
        callbackMap.clear();
    }

    /**
     * Each string is the name a Weex page uses to reach the class. All registrations share one try
     * block, so a WXException stops every registration after the failing one, including the gated
     * ones. The two manager inits below sit outside the block and still run.
     */
    private static void registerMoudlesAndComponents(Context context) {
        try {
            WXSDKEngine.registerModule("event", CNWXEventModule.class);
            WXSDKEngine.registerModule("CNNavigator", CNWXUrlRouterModule.class);
            WXSDKEngine.registerModule("top", CNWXFetchModule.class);
            WXSDKEngine.registerModule("actionSheet", CNWXActionModule.class);
            WXSDKEngine.registerModule("userTrack", CNWXUserTrackModule.class);
            WXSDKEngine.registerModule("uploadImage", CNWXUploadImageModule.class);
            WXSDKEngine.registerModule("loadingProgress", CNWXLoadingProgressModule.class);
            WXSDKEngine.registerModule("toast", CNWXToastModule.class);
            WXSDKEngine.registerModule("baseHybrid", CNWXBaseHybridModule.class);
            WXSDKEngine.registerModule("widgets", CNWXWidgetModule.class);
            WXSDKEngine.registerModule("messageBoxModule", CNWXMessageBoxModule.class);
            WXSDKEngine.registerModule("CNCLocalStorage", CNWXLocalStorageModule.class);
            WXSDKEngine.registerModule("CNCLog", CNWXLogModule.class);
            WXSDKEngine.registerModule("CNCLocation", CNWXLocationModule.class);
            WXSDKEngine.registerModule("CNCConfig", CNWXConfigModule.class);
            WXSDKEngine.registerModule("CNCDom", CNWXDomModule.class);
            WXSDKEngine.registerModule("CNCInputPanel", CNWXInputPanelModule.class);
            WXSDKEngine.registerModule("CNCModal", CNWXModalModule.class);
            WXSDKEngine.registerModule("CNCAlipay", AlipayModule.class);
            WXSDKEngine.registerModule("picker", CNWXPickerModule.class);
            WXSDKEngine.registerModule("CNCDate", CNWXDateModule.class);
            WXSDKEngine.registerModule("CNCSecurity", CNWXSecurityModule.class);
            WXSDKEngine.registerModule("notify",CNWXNotifyModule.class);
            WXSDKEngine.registerModule("CNCKeyListener", CNCKeyboardListener.class);
            WXSDKEngine.registerModule("DisplayUtils", DisplayModule.class);
            WXSDKEngine.registerModule("CNCDispatcher", CNCDispatcher.class);
            WXSDKEngine.registerModule("CNCSoundPlayer", CNCSoundPlayer.class);
            WXSDKEngine.registerModule("CNCSecurityKVStorage", CNCSecurityKVStorage.class);
            WXSDKEngine.registerModule("CNCWeexAccount", CNCWeexAccount.class);
            WXSDKEngine.registerModule("CNCUploadFile", CNWXUploadModule.class);
            WXSDKEngine.registerModule("CNCOCR", CNWXOCRModule.class);

            WXSDKEngine.registerComponent("richtext", RichText.class);
            WXSDKEngine.registerComponent("divider", DividerView.class);
            WXSDKEngine.registerComponent("video", VideoView.class);
            // Registered through a SimpleComponentHolder with the boolean flag false, under the
            // tag "grab-layout".
            WXSDKEngine.registerComponent(new SimpleComponentHolder(GrabDiv.class), false, "grab-layout");
            WXSDKEngine.registerComponent("cnc-sliding-unlock", CNCSlideUnlock.class);
            WXSDKEngine.registerComponent("cnc-input", CNWeexInput.class);

            // Voice input, face authentication, Bluetooth printing, Zint, Dorado and IM are
            // registered only outside simple mode. In simple mode these names have no native
            // module behind them.
            if (!CourierSDK.instance().isSimpleMode()) {
                WXSDKEngine.registerComponent(new SimpleComponentHolder(VoiceInputComponent.class), false, "cnc-voice-input");
                WXSDKEngine.registerModule("CNCFaceAuth", CNWXFaceAuthModule.class);
                WXSDKEngine.registerModule("CNCBluetoothPrinterManager", BluetoothModule.class);
                WXSDKEngine.registerModule("CNCBluetoothPrinterProtocol", PrinterProtocolModule.class);
                WXSDKEngine.registerModule("CNCZint", CNCZintModule.class);
                WXSDKEngine.registerModule("CNCDorado", DoradoWXModule.class);
                WXSDKEngine.registerModule("CNCDynamicPrint", DynamicPrintModule.class);
                WXSDKEngine.registerModule("CNIM", IMWXModule.class);
            }

        } catch (WXException e) {
            e.printStackTrace();
        }
        // Runs after registration whether or not it succeeded, and receives the same context
        // passed to init.
        WXDataManager.init(context);

        WXActionManager.init(context);
    }

    /**
     * weex 远程调试
     */
    public static void initDebugEnvironment(boolean isRemoteDebug, String ip) {
        // Sets static engine flags, so every Weex instance created afterwards sees the debug mode.
        WXEnvironment.sRemoteDebugMode = isRemoteDebug;
        WXEnvironment.sRemoteDebugProxyUrl = "ws://" + ip + ":8088/debugProxy/native";
        // Reloads the engine so the new debug mode and proxy URL take effect.
        WXSDKEngine.reload();
    }

    /**
     * 接入wxCrash
     */
    private static void initWXCrashReporter(Context context) {
        // Passes the context to the crash-report adapter loader. It is reached only from init,
        // when the crash flag is set.
        com.alibaba.motu.crashreportadapterLoader.a_2.a().a(context);
    }

    /**
     * 注册 Action
     */
    public static void registAction(String name, final CNCDispatcher.Action action) {
        // Adds the action under the name, replacing any action already registered with that name.
        actionMap.put(name, action);
    }

    /**
     * 移除 Action
     */
    public static void unRegistAction(String name) {
        // Removing a name that was never registered does nothing.
        actionMap.remove(name);
    }

    /**
     * Returns null when no action is registered under the name, so callers must check the result
     * before using it.
     */
    public static CNCDispatcher.Action getAction(String name) {
        return actionMap.get(name);
    }

}
