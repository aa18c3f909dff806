package com.milavan.sdk.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.milavan.phoenix.Phoenix;
import com.milavan.phoenix.Target;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.helper.OrderMonitor;
import com.milavan.sdk.common.model.DialogModel;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.router.config.RouterConfig;
import com.milavan.sdk.router.routes.URLMaps;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's navigation helpers: they route only once the SDK's router is set up (CourierSDK init).
 */
public class Routers {
    private static final String TAG = "Routers";
    public static final String URL_BATCH_MESSAGE_SEND = "batch_message_send";

    private static boolean initialised() {
        return CourierSDK.instance().getRouterPresenter() != null;
    }

    public static boolean startIfInitialised(Activity activity, String url) {
        if (!initialised()) {
            Log.e(TAG, "SDK not initialised, cannot open " + url);
            return false;
        }
        return Phoenix.navigation(activity, url).start();
    }

    /** The weex bundle urls of the current route table (for prefetching). */
    public static List<String> getWeexJsList() {
        List<String> list = new ArrayList<>();
        for (Target target : URLMaps.targetMap().values()) {
            if (target != null && target.getHandleName().startsWith(RouterConfig.WEEX) && target.getPageUrl() != null) {
                list.add(target.getPageUrl());
            }
        }
        return list;
    }

    public static Intent buildTakingOrderDetailIntent(Context context, String orderId) {
        return Phoenix.navigation(context, URLMaps.TAKING_ORDER_DETAIL)
                .appendQueryParameter("order_id", orderId)
                .getIntent();
    }

    public static void startTakingOrderDetail(Activity activity, String orderId, String from) {
        if (initialised()) {
            Phoenix.navigation(activity, URLMaps.TAKING_ORDER_DETAIL)
                    .appendQueryParameter("order_id", orderId)
                    .appendQueryParameter("from", from)
                    .start();
        }
    }

    /** Shows the dialog over the SDK's current top activity, once the SDK is set up. */
    public static void showDialogIfInitialised(Context context, DialogModel dialogModel) {
        Activity top = CourierSDK.instance().getCurrentTopActivity();
        if (initialised() && top != null) {
            OrderMonitor.getInstance().showDialog(top, dialogModel);
        }
    }
}
