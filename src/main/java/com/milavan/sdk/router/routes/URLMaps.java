package com.milavan.sdk.router.routes;

import android.support.annotation.NonNull;

import com.milavan.phoenix.Target;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.router.auto.AutoRoutes;
import com.milavan.sdk.router.config.BaseRouterRegister;
import com.milavan.sdk.router.config.RouterConfig;
import com.milavan.sdk.router.routerbuilder.CommonRouterBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as a register itself and owns the list of other registers, so one init() call fills the
 * shared table from all of them in a fixed order.
 */
public class URLMaps extends BaseRouterRegister {
    public static final String TAG = "URLMaps";
    //首页菜单
    public static final String WEEX_TEST = "weex_test";
    /**
     * The key constants are the lookup keys passed to the builder; a matching _DAILY or
     * _PRERELEASE key registers the same page under a separate key.
     */
    public static final String UT_TEST = "UT_TEST";
    public static final String H5_TEST = "h5_test";
    public static final String WEEX_DEBUG = "weex_debug";
    //cp 首页
    public static final String TAKING_HOME = "taking_home";
    public static final String TAKING_HOME_NATIVE = "taking_home_native";
    public static final String RECENT_ACTIVITIES = "recent_activities";
    public static final String TAKING_PROFILE_SETTINGS_NATIVE = "taking_profile_settings_native";
    public static final String TAKING_RANK = "taking_rank";
    //个人中心
    public static final String PERSONAL_CENTER = "personal_center";
    public static final String TAKING_BEGINNER_GUIDE = "taking_beginner_guide";
    public static final String TAKING_BEGINNER_GUIDE_DAILY = "taking_beginner_guide_daily";
    public static final String TAKING_BEGINNER_GUIDE_PRERELEASE = "taking_beginner_guide_prerelease";
    public static final String PUNISH_DETAIL = "punish_detail";
    public static final String PUNISH_DETAIL_DAILY = "punish_detail_daily";
    public static final String PUNISH_DETAIL_PRERELEASE = "punish_detail_prerelease";
    public static final String MOBILE_CHANGE = "change_mobile_verify_new_phone";
    public static final String MOBILE_CHANGE_DAILY = "change_mobile_verify_new_phone_daily";
    public static final String MOBILE_CHANGE_PRERELEASE = "change_mobile_verify_new_phone_prerelease";
    public static final String DEVICE_CHECK = "device_check";
    public static final String ALIPAY_BIND = "alipay_bind";
    //SOP
    public static final String SOP_ORDER_LIST = "order-sop-list";
    public static final String SOP_ORDER_LIST_DAILY = "order-sop-list_daily";
    public static final String SOP_ORDER_LIST_PRERELEASE = "order-sop-list_prerelease";

    public static final String NORMAL_WEBVIEW = "normal_webview";

    public static final String MESSAGE_BOX = "message_box";
    public static final String MESSAGE_LIST = "message_list";
    public static final String MY_WALLET = "my_wallet";
    //语音识别
    public static final String VOICE_INPUT = "voice_input";
    //蓝牙管理
    private static final String VERSION_QR_PAYMETN = "2.1.9";

    /**
     * Used as the version segment for the TAKING_SELECT_CP script URL, separately from the general
     * version field.
     */
    public static final String VERSION_BLUE_TOOTH = "2.2.10";
    public static final String TAKING_SELECT_CP = "taking_select_cp";
    public static final String TAKING_SELECT_PRINTER = "taking_select_printer";

    //手机绑定
    public static final String MOBILE_BIND = "mobile_bind";
    public static final String PSEUDO = "pseudo";

    public static final String TAKING_BILL_EDIT_INSURE = "taking_bill_edit_insure";
    public static final String TAKING_BILL_EDIT_INSURE_DAILY = "taking_bill_edit_insure_daily";
    public static final String TAKING_BILL_EDIT_INSURE_PRERELEASE = "taking_bill_edit_insure_prerelease";
    public static final String TAKING_SCAN_VIEW = "taking_scan_view";
    public static final String TAKING_SCAN_VIEW_DAILY = "taking_scan_view_daily";
    public static final String TAKING_SELECT_CP_DAILY = "taking_select_cp_daily";
    public static final String TAKING_SCAN_VIEW_PRERELEASE = "taking_scan_view_prerelease";
    public static final String TAKING_SELECT_CP_PRERELEASE = "taking_select_cp_prerelease";
    //揽件
    public static final String TAKING_ORDER_DETAIL = "taking_order_detail";
    public static final String TAKING_CANCEL_ORDER = "taking_cancel_order";
    public static final String TAKING_SENDER_DETAIL = "taking_sender_detail";

    //揽派件
    public static final String DELIVERY_HOME = "delivery_home";
    public static final String DELIVERY_ORDER_DETAIL = "delivery_order_detail";
    public static final String DELIVERY_MAP = "delivery_map";
    public static final String DELIVERY_LOCKER_LIST = "delivery_locker_list";
    public static final String DELIVERY_LOCKER_DETAIL = "delivery_locker_detail";
    //短信
    public static final String DELIVERY_SMS_TEMPLATE = "delivery_sms_template";
    public static final String DELIVERY_SMS_TEMPLATE_MANAGER = "delivery_sms_template_manager";
    public static final String DELIVERY_EDIT_SMS_TEMPLATE = "delivery_edit_sms_template";
    public static final String DELIVERY_SMS_SEND_RECORD = "delivery_sms_send_record";

    /**
     * Version segment for production Weex URLs built in registerOldVersionRoutes; it is read at
     * registration time, so changing it only affects later rebuilds.
     */
    private static String version = "2.2.10";
    /**
     * Public and non-final, so other code may change it; URLs already in the table keep the old
     * value until registerRoutes runs again.
     */
    public static String dailyVersion = "2.2.1060901";

    /**
     * The single table all registers write into; it is passed to the base class, IMRoutes and
     * AutoRoutes, so every register fills this same map rather than its own.
     */
    private static final Map<String, Target> targetsMap = new HashMap<>();
    /**
     * Eager singleton built during class initialization; it must stay declared after targetsMap
     * and version, because static fields initialize in text order and the constructor reads them.
     */
    private static URLMaps instance = new URLMaps();
    /**
     * Holds the extra registers run by registerBizRoutes, in insertion order; IMRoutes is always
     * first because the constructor adds it.
     */
    private List<BaseRouterRegister> registers = new ArrayList<>();
    /**
     * Path segment placed between the CDN prefix and the version in both URL helpers; the trailing
     * slash matters because the helpers add no separator before the version.
     */
    private static final String PROJECT_NAME = "app-courier-weex/";
    /**
     * Runs after all other registers, so it is the last writer into the table before the callback.
     */
    private BaseRouterRegister autoRegister = null;


    /**
     * Instance field initializers such as registers run right after super(targetsMap) returns, so
     * the list exists before IMRoutes is added here.
     */
    private URLMaps() {
        super(targetsMap);
        registers.add(new IMRoutes(targetsMap));
        autoRegister = initAutoRegister();
    }

    /**
     * Entry point that rebuilds the whole table; calling it again discards every previous entry
     * first.
     */
    public static void init() {
        instance.registerRoutes();
    }

    private BaseRouterRegister initAutoRegister() {
        return new AutoRoutes(targetsMap);
    }

    /**
     * Changes take effect only on the next init(), since registration happens only inside
     * registerRoutes; the list is a plain ArrayList with no locking.
     */
    public static void addRegister(BaseRouterRegister register) {
        instance.registers.add(register);
    }

    /**
     * Removes the first element equal to the argument; it does nothing if the register is absent,
     * and it can also remove IMRoutes if that instance is passed.
     */
    public static void removeRegister(BaseRouterRegister register) {
        instance.registers.remove(register);
    }


    @Override
    public void registerRoutes() {
        // Clearing first makes each call a full rebuild rather than an append; registers added or
        // removed since the last call are reflected exactly.
        this.targetsMap.clear();
        // The environment is copied before any route is added, so it is already in place while the
        // builders run.
        RouterConfig.env = CourierSDK.instance().getSdkEnv();
        // Hard-coded routes go in first, so registers that run later write into the table after
        // them.
        registerOldVersionRoutes();
        registerBizRoutes();
        // Unlike the registers in the list, an exception here is not caught, so it leaves
        // registerRoutes before the callback and the log line run.
        if (autoRegister != null) {
            autoRegister.registerRoutes();
        }
        // The callback gets the raw mutable map, not the read-only view, so it may add or remove
        // entries as the last step of the rebuild.
        if (onPreRoutesPrepared != null) {
            onPreRoutesPrepared.onAction(targetsMap);
        }
        // Logs the final entry count after every register and the callback have run.
        Log.v(TAG, "native routes load：" + this.targetsMap.size());
    }

    /**
     * Each register runs inside its own try, so one that throws is logged and skipped while the
     * rest still register.
     */
    private void registerBizRoutes() {
        for (BaseRouterRegister register : registers) {
            try {
                register.registerRoutes();
            } catch (Exception e) {
                Log.e(TAG, e);
            }

        }
    }

    /**
     * Supplies the builder used by registerOldVersionRoutes, passing version first and then
     * dailyVersion for both remaining arguments.
     */
    @Override
    protected CommonRouterBuilder getBuider(Map<String, Target> targetMap) {
        return new CommonRouterBuilder(targetMap
                , version
                , dailyVersion
                , dailyVersion);
    }

    /**
     * Returns a read-only wrapper over the live map, so callers see later rebuilds but get
     * UnsupportedOperationException on writes.
     */
    @NonNull
    public static Map<String, Target> targetMap() {
        return Collections.unmodifiableMap(targetsMap);
    }

    /**
     * Every call goes through the inherited builder cast to CommonRouterBuilder, so getBuider must
     * keep returning that type or the casts fail at runtime.
     */
    private void registerOldVersionRoutes() {
        ((CommonRouterBuilder) builder).addPage("weex", "cp://weex");
        //----------------个人中心
        ((CommonRouterBuilder) builder).addPage(TAKING_PROFILE_SETTINGS_NATIVE, "cp://settings");
        ((CommonRouterBuilder) builder).addPage(WEEX_DEBUG, "cp://weexdebug");

        ((CommonRouterBuilder) builder).addPage(TAKING_HOME_NATIVE, "cp://home");
        ((CommonRouterBuilder) builder).addPage(DELIVERY_HOME, "cp://deliveryorderlist");
        ((CommonRouterBuilder) builder).addPage(DELIVERY_MAP, "cp://deliverymap");
        ((CommonRouterBuilder) builder).addPage("taking_myorderlist", "cp://home?tab=orderlist");
        ((CommonRouterBuilder) builder).addPage("mypunishlist", "cp://punishdetail");
        // Registered under a fixed key next to the other test pages, paired with a daily-host
        // script URL.
        String errorTestPage = "just_test_weex_error_do_not_for_user";
        String errorTestUrl = "http://g-assets.daily.taobao.net/mcn/app-one-hybrid/0.0.3/demo/test-error.js";
        ((CommonRouterBuilder) builder).addWeexPage(errorTestPage, errorTestUrl);
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_RANK, "https://g.alicdn.com/mcn/app-courier-weex/1.1.0/profile/taking-rank" +
                ".js");
        ((CommonRouterBuilder) builder).addWeexPage("taking_history_rank", "https://g.alicdn.com/mcn/app-courier-weex/1.1.0/profile/taking" +
                "-history-rank.js");
        ((CommonRouterBuilder) builder).addWeexPage("taking_weekly_rank", "https://g.alicdn.com/mcn/app-courier-weex/1.1.0/profile/taking" +
                "-weekly-rank.js");

        ((CommonRouterBuilder) builder).addWeexPage(TAKING_BEGINNER_GUIDE, getWeexUrlByVersion(version, "profile/guide/taking-guide.js"));
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_BEGINNER_GUIDE_DAILY, getWeexUrlByVersionDaily(dailyVersion, "profile/guide/taking-guide.js"));
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_BEGINNER_GUIDE_PRERELEASE, getWeexUrlByVersionDaily(dailyVersion, "profile/guide/taking-guide.js"));

        ((CommonRouterBuilder) builder).addWeexPage(PUNISH_DETAIL, getWeexUrlByVersion(version, "profile/punish/punish-list.js"));
        ((CommonRouterBuilder) builder).addWeexPage(PUNISH_DETAIL_DAILY, getWeexUrlByVersionDaily(dailyVersion, "profile/punish/punish-list.js"));
        ((CommonRouterBuilder) builder).addWeexPage(PUNISH_DETAIL_PRERELEASE, getWeexUrlByVersionDaily(dailyVersion, "profile/punish/punish-list.js"));
        ((CommonRouterBuilder) builder).addWeexPage(MOBILE_CHANGE, getWeexUrlByVersion(version, "profile/change-mobile/change-mobile.js"));
        ((CommonRouterBuilder) builder).addWeexPage(MOBILE_CHANGE_DAILY, getWeexUrlByVersionDaily(dailyVersion, "profile/change-mobile/change-mobile.js"));
        ((CommonRouterBuilder) builder).addWeexPage(MOBILE_CHANGE_PRERELEASE, getWeexUrlByVersionDaily(dailyVersion, "profile/change-mobile/change-mobile.js"));
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_SELECT_CP, getWeexUrlByVersion(VERSION_BLUE_TOOTH, "/taking-order/bluetooth/cp-select-list.js"));
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_SELECT_CP_DAILY, "http://g-assets.daily.taobao.net/mcn/app-courier-weex/" + dailyVersion + "/taking-order/bluetooth/cp-select-list.js");
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_SELECT_CP_PRERELEASE, "http://g-assets.daily.taobao.net/mcn/app-courier-weex/" + dailyVersion + "/taking-order/bluetooth/cp-select-list.js");
        ((CommonRouterBuilder) builder).addWeexPage(SOP_ORDER_LIST, "https://g.alicdn.com/mcn/app-courier-weex/2.2.13/sop/order-sop-list.js");
        ((CommonRouterBuilder) builder).addWeexPage(SOP_ORDER_LIST_DAILY, getWeexUrlByVersionDaily(dailyVersion, "sop/order-sop-list.js"));
        ((CommonRouterBuilder) builder).addWeexPage(SOP_ORDER_LIST_PRERELEASE, getWeexUrlByVersionDaily(dailyVersion, "sop/order-sop-list.js"));
        ((CommonRouterBuilder) builder).addWeexPage(NORMAL_WEBVIEW, "https://cn.alicdn.com/courier-products/courier-taking-order/1.0.0/common/webview_sandbox.js");
        ((CommonRouterBuilder) builder).addPage(DELIVERY_ORDER_DETAIL, "cp://deliveryorderdetail");
        ((CommonRouterBuilder) builder).addWeexPage(MESSAGE_BOX, "https://g.alicdn.com/mcn/app-cabinet-weex/1.0.0/weex/message-box.js");
        ((CommonRouterBuilder) builder).addWeexPage(MESSAGE_LIST, "https://g.alicdn.com/mcn/app-cabinet-weex/1.0.0/weex/message-list.js");
        ((CommonRouterBuilder) builder).addPage(DELIVERY_LOCKER_DETAIL, "cp://locker.detail");
        ((CommonRouterBuilder) builder).addPage(DELIVERY_LOCKER_LIST, "cp://deliverycabinet");
        // 修改保险
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_BILL_EDIT_INSURE, "https://g.alicdn.com/mcn/app-courier-weex/2.2.13/taking" +
                "-order/order-fee/order-fee-edit-insured.js");
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_BILL_EDIT_INSURE_DAILY, getWeexUrlByVersionDaily(dailyVersion, "taking-order/order-fee/order-fee-edit-insured.js"));
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_BILL_EDIT_INSURE_PRERELEASE, getWeexUrlByVersionDaily(dailyVersion, "taking-order/order-fee/order-fee-edit-insured.js"));
        //二维码识别
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_SCAN_VIEW, getWeexUrlByVersion(version, "taking-order/order-fee/order-scan-tracking-no.js"));
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_SCAN_VIEW_DAILY, getWeexUrlByVersionDaily(dailyVersion, "taking-order/order-fee/order-scan-tracking-no.js"));
        ((CommonRouterBuilder) builder).addWeexPage(TAKING_SCAN_VIEW_PRERELEASE, getWeexUrlByVersionDaily(dailyVersion, "taking-order/order-fee/order-scan-tracking-no.js"));
        ((CommonRouterBuilder) builder).addPage(DEVICE_CHECK, "cp://device.check");
        ((CommonRouterBuilder) builder).addPage(MOBILE_BIND, "cp://mobile.bind");
        ((CommonRouterBuilder) builder).addPage(ALIPAY_BIND, "cp://alipay.bind");
        ((CommonRouterBuilder) builder).addPage(DELIVERY_SMS_TEMPLATE, "cp://smstemplate");
        ((CommonRouterBuilder) builder).addPage(DELIVERY_SMS_TEMPLATE_MANAGER, "cp://smstemplateeditmode");
        ((CommonRouterBuilder) builder).addPage(DELIVERY_EDIT_SMS_TEMPLATE, "cp://editsmstemplate");
        ((CommonRouterBuilder) builder).addPage(DELIVERY_SMS_SEND_RECORD, "cp://sendrecord");
        ((CommonRouterBuilder) builder).addPage("milavan_sms_notification_list", "cp://smsnotificationlist");
        ((CommonRouterBuilder) builder).addWeexPage(PSEUDO, getWeexUrlByVersion(version, "demo/pseudoDemo.js"));
        ((CommonRouterBuilder) builder).addWeexPage(UT_TEST, getWeexUrlByVersion(version, "demo/ut-test.js"));
        ((CommonRouterBuilder) builder).addH5PageWithSwitcher(KUAIDI_HOME_FUSHI, "https://page.milavan.com/courierreward/courier-reward" +
                        "/index.html?__webview_options__=showTitleBar%3dNO#/monthoverview",
                "http://page-pre.milavan-inc.com/courierreward/courier-reward" +
                        "/index.html?__webview_options__=showTitleBar%3dNO#/monthoverview",
                "http://page-daily.milavan-inc.com/courierreward" +
                        "/courier-reward/index" +
                        ".html?__webview_options__=showTitleBar%3dNO#/monthoverview");
        ((CommonRouterBuilder) builder).addH5PageWithSwitcher(KUAIDI_HOME_XINGJIHUA, "https://page.milavan.com/courierreward/courier-reward/index.html?__webview_options__=showTitleBar%3dNO#/mystar",
                "http://page-pre.milavan-inc.com/courierreward/courier-reward/index.html?__webview_options__=showTitleBar%3dNO#/mystar",
                "http://page-daily.milavan-inc.com/courierreward/courier-reward/index.html?__webview_options__=showTitleBar%3dNO#/mystar");
    }

    /**
     * These are compile-time constants, so the use above in registerOldVersionRoutes compiles even
     * though they are declared later.
     */
    public static final String KUAIDI_HOME_FUSHI = "kuaidi_home_biz_1";
    public static final String KUAIDI_HOME_XINGJIHUA = "kuaidi_home_biz_2";

    /**
     * Joins the production CDN prefix, PROJECT_NAME, version, "/" and path with no checks. For
     * version "2.2.10" and path "sop/order-sop-list.js", the tail becomes
     * "app-courier-weex/2.2.10/sop/order-sop-list.js". A null argument is concatenated as the text
     * "null".
     */
    public static String getWeexUrlByVersion(String version, String path) {
        return "https://g.alicdn.com/mcn/" + PROJECT_NAME + version + "/" + path;
    }

    /**
     * Same concatenation as getWeexUrlByVersion but on the daily host. Both the _DAILY and
     * _PRERELEASE keys use this helper with dailyVersion, so the two keys resolve to identical
     * URLs.
     */
    public static String getWeexUrlByVersionDaily(String version, String path) {
        return "http://g-assets.daily.taobao.net/mcn/" + PROJECT_NAME + version + "/" + path;
    }

    /**
     * Initialized to null during construction and replaced only through
     * setPreRoutesPreparedCallback; registerRoutes checks it for null before calling it.
     */
    private Callback onPreRoutesPrepared = null;

    /**
     * Only one callback is kept, so a second call replaces the first; passing null turns the hook
     * off.
     */
    public static void setPreRoutesPreparedCallback(Callback callback) {
        instance.onPreRoutesPrepared = callback;
    }

    /**
     * Exposes the same static map the registers fill, with no wrapper, so writes here change
     * routing directly and are lost on the next registerRoutes.
     */
    public static Map<String, Target> getRawTargetMap() {
        return targetsMap;
    }

    /**
     * Invoked once per registerRoutes call, after the auto register, with the shared table as its
     * argument.
     */
    public interface Callback {
        void onAction(Map<String, Target> routesMap);
    }
}
