package com.milavan.sdk;

import android.app.Activity;
import android.content.Context;

import com.milavan.sdk.common.helper.OrderContactContract;
import com.milavan.sdk.common.model.SDKType;
import com.milavan.sdk.user.LoginListener;
import com.milavan.sdk.user.OrderChangeListener;
import com.milavan.sdk.user.entity.UserInfo;
import com.milavan.wireless.im.conversation.UnreadCountChangeListener;

import java.util.List;

/**
 * The courier SDK as a host app sees it: init, login and logout, and the pages it opens. The one
 * implementation is CourierSDK; the IS_* switches choose which outside SDKs init starts.
 */
public abstract class CNCourierSDK {

    /** Start the crash reporter on init. */
    public static boolean IS_CRASH_INIT = false;
    /** Start UserTrack analytics on init. */
    public static boolean IS_UT_INIT = false;
    /** Let WeexSDKManager start the Weex engine itself. */
    public static boolean IS_WEEX_ENGINE_INIT = true;
    /** Attach the Weex crash reporter. */
    public static boolean IS_WEEX_CRASH_INIT = false;
    /** Hand the login's cpCode to UserTrack as its channel. */
    public static boolean IS_SET_UT_CHANNEL_LOGIN = false;

    public static CNCourierSDK instance() {
        return CourierSDK.instance();
    }

    public abstract void setSimple();

    public abstract void init(Context context, String channel);

    public abstract void init(Context context, String channel, String appKey);

    public abstract void initWithType(Context context, String channel, SDKType sdkType);

    public abstract void login(Activity activity, UserInfo userInfo, LoginListener listener);

    public abstract void loginIgnoreAbNormal(Activity activity, UserInfo userInfo, LoginListener listener);

    public abstract void logout();

    public abstract boolean isLogin();

    public abstract boolean isKuaidiLogin();

    public abstract void navigateToTakingOrder(Activity activity);

    public abstract void navigateToDeliveryOrder(Activity activity);

    public abstract void navigateToDeliveryMap(Activity activity);

    public abstract void navigateToWaitCollect(Activity activity);

    public abstract void navigateToPage(Activity activity, String url);

    public abstract void navigateToCabinet(Activity activity);

    public abstract void navigateToConversationList(Activity activity);

    public abstract void navigateToConversation(Activity activity, String name, String phone, String address);

    public abstract void navigateToConversation(Activity activity, String name, String source, String phone, String address);

    public abstract void navigateToBatchMessageSend(Activity activity, List<com.milavan.sdk.im.template.BatchSendModel> list);

    public abstract void navigateToScanMailNo(Activity activity);

    public abstract void navigateToKuaidi(Activity activity, String orginUrl);

    public abstract void makePhoneCall(Activity activity, String phone);

    public abstract void registerOrderChangeListener(OrderChangeListener orderChangeListener);

    public abstract void unRegisterOrderChangeListener();

    public abstract void initOrderContact(OrderContactContract orderContactContract);

    public abstract void registerMessageUnreadCountChangeListener(UnreadCountChangeListener listener);

    public abstract void unregisterMessageUnreadCountChangeListener();

    public abstract boolean checkPrintContext(Activity activity, String mailNo);
}
