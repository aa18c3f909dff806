package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.common.media.CourierMediaPlayer;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * "CNCSoundPlayer": plays one of the order sounds by name (newOrder, companyOrder, appendOrder,
 * cancelOrder, reassignFailed, reassignSucceeded).
 */
public class CNCSoundPlayer extends WXModule {

    @JSMethod
    public void play(String name) {
        CourierMediaPlayer player = new CourierMediaPlayer(mWXSDKInstance.getContext());
        if ("newOrder".equals(name)) {
            player.playOnNewOrder();
        } else if ("companyOrder".equals(name)) {
            player.playOnCompanyOrder();
        } else if ("appendOrder".equals(name)) {
            player.playOnAppendOrder();
        } else if ("cancelOrder".equals(name)) {
            player.playOnCancelOrder();
        } else if ("reassignFailed".equals(name)) {
            player.playTaskReassignFailed();
        } else if ("reassignSucceeded".equals(name)) {
            player.playTaskReassignSucceeded();
        }
    }
}
