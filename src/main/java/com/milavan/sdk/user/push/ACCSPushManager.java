/*
 * Sets up, once per process, a push channel client (ACCS), a config-sync service (CDSS) and
 * location tracking (Locus), and then binds or unbinds a user across them on login and logout. The
 * private constructor stores the context and runs initAppkey, initCDSS, initACCS and initOctans;
 * later static calls read the static fields they filled in. Incoming payloads flow from
 * ACCSService through dispatchMessage to the listeners registered at login. Logout, kick and
 * clear-user notices are passed as intents straight to the host app's IAppMessager. login, logout
 * and the messager helpers all use the stored context, so initialize must run first.
 */
package com.milavan.sdk.user.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import anet.channel.AwcnConfig;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.SDKEnv;
import com.milavan.sdk.common.helper.IAppMessager;
import com.milavan.sdk.common.model.KickedMsg;
import com.milavan.sdk.common.util.Environment;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.im.IMInitialization;
import com.milavan.sdk.log.UploadLogActionListener;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;
import com.milavan.sdk.user.entity.UserInfo;
import com.milavan.wireless.cdss.AppLifecycle;
import com.milavan.wireless.cdss.CDSS;
import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.DoradoBuilder;
import com.milavan.wireless.locus.ExtendParams;
import com.milavan.wireless.locus.Locus;
import com.milavan.wireless.locus.LocusParams;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.AccsException;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.ILoginInfo;
import com.taobao.accs.utl.ALog;
import com.taobao.weex.devtools.common.ProcessUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Purpose: ACCS消息推送管理
 */

public class ACCSPushManager {

    private static final String TAG = "ACCSPushManager";

    /**
     * ACCS_KEY is used for ONLINE, PRE_ONLINE and any unmatched environment, and ACCS_KEY_DEBUG
     * only for DAILY; the chosen key also becomes the client tag.
     */
    public static final String ACCS_KEY = "YOUR_ACCS_APP_KEY";
    public static final String ACCS_KEY_DEBUG = "YOUR_ACCS_DEBUG_APP_KEY";
    /**
     * These service ids are the keys of serviceMap, which maps each one to the class name of the
     * service that receives its messages.
     */
    public static final String ACCS_SERVICE_KEY_YIMA = "yima";
    public static final String ACCS_SERVICE_KEY_DORADO = "dorado";

    /**
     * ACTION_BROAD_PUSH intents carry either a logout JSON string under KEY_MSG or a KickedMsg
     * under KEY_MSG_KICK, so receivers tell the two apart by extra key, not by action.
     */
    public static final String ACTION_BROAD_PUSH = "milavan.action.broadcast.push";
    public static final String ACTION_BROAD_CLEAR_USER = "milavan.action.broadcast.userinfo.clear";
    public static final String KEY_MSG = "push_msg";
    public static final String KEY_MSG_KICK = "push_msg_kick";
    /**
     * These codes become the logoutType field of the JSON built in getLogoutMsg.
     */
    public static final int LOGOUT_KICK_BY_PHONE_BIND = 0;// 手机绑定
    public static final int LOGOUT_BY_USER_SURE = 1;// 用户确定
    public static final int LOGOUT_KICK_BY_OTHER = 2;// 其他设备登陆踢掉

    /**
     * Given to bindApp. It logs each callback and answers service lookups from serviceMap.
     */
    private static final IAppReceiver iAppReceiver;
    private static ACCSPushManager instance;
    /**
     * Remains null if initACCS throws before it is assigned, which is why login and logout check
     * it before use.
     */
    private static ACCSClient mAccsClient;
    private static Context context;
    private static SDKEnv stage;

    /**
     * A Vector, so each single add, remove or clear call is synchronized.
     */
    private static final Vector<IACCSListener> accsListeners = new Vector<>();
    private static String appKey;
    /**
     * Read once when the class loads, so CourierSDK must already be set up by the time this class
     * is first used.
     */
    private static String channel = CourierSDK.instance().getChannel();
    private static String doradoGroup;
    public static final String DORADO_GROUP_ONLINE = "cpsdk_android_v1";
    public static final String DORADO_GROUP_PRERELEASE = "cpsdk_android_v1";
    /**
     * Online and prerelease share one group value; only DAILY uses a different one.
     */
    public static final String DORADO_GROUP_DIALY = "cpsdk_android_YOUR_ACCS_DEBUG_APP_KEY_v1";
    private static HashMap<String, String> serviceMap = new HashMap<>();

    static {
        serviceMap.put(ACCS_SERVICE_KEY_YIMA, ACCSService.class.getName());
        serviceMap.put(ACCS_SERVICE_KEY_DORADO, DoradoAccsService.class.getName());
        iAppReceiver = new IAppReceiver() {
            @Override
            public void onData(String s, String s1, byte[] bytes) {
                // Decodes with the platform default charset, while dispatchMessage decodes
                // explicitly as UTF-8.
                Log.i(TAG, "ACCS ------> [消息]onData " + " s: " + s + " ,s1: " + s1 + " ,bytes: " + new String(bytes));

            }

            @Override
            public void onBindApp(int errorCode) {
                Log.i(TAG, "ACCS ------> [初始化]onBindApp" + " status: " + errorCode + " ,appKey: " + appKey);
            }

            @Override
            public void onUnbindApp(int errorCode) {
                Log.i(TAG, "ACCS ------> [注销] onUnbindApp " + " status: " + errorCode);
            }

            @Override
            public void onBindUser(String s, int i) {
                Log.i(TAG, "ACCS ------> [登录]onBindUser" + " status: " + i + "  ,uid: " + s + " ," +
                        "appKey: " + appKey + " ,channel: " + channel);
            }

            @Override
            public void onUnbindUser(int i) {
                Log.i(TAG, "ACCS ------> [登出]onUnbindUser " + " status: " + i);
            }

            @Override
            public void onSendData(String s, int i) {
                Log.i(TAG, "ACCS ------> [发数据]onSendData" + " status: " + i + "  ,des: " + s);
            }

            @Override
            public String getService(String s) {
                // An unknown id gives null here, which is returned as an empty string below.
                String name = serviceMap.get(s);
                Log.i(TAG, "ACCS ------> [服务]getService" + " serviceId : " + s + " ,name: " + name);
                return TextUtils.isEmpty(name) ? "" : name;
            }

            @Override
            public Map<String, String> getAllServices() {
                return serviceMap;
            }
        };

    }

    private ACCSPushManager() {
    }

    /**
     * initialize the instance with application context
     *
     * @param context the application context
     */
    public static void initialize(Context context) {
        // Only the first call builds the instance and runs all initialization; later calls, even
        // with another context, do nothing.
        if (instance == null) {
            instance = new ACCSPushManager(context);
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * 注册ACCS消息到来监听
     * @param IACCSListener
     */
    public static void registerListener(IACCSListener IACCSListener) {
        // Duplicates are allowed, so a listener added twice receives each message twice.
        accsListeners.add(IACCSListener);
    }

    /**
     * 取消注册ACCS消息到来监听
     * @param IACCSListener
     */
    public static void unregisterListener(IACCSListener IACCSListener) {
        // Vector.remove drops only the first matching entry.
        accsListeners.remove(IACCSListener);
    }

    /**
     * 清除所有注册的监听
     */
    public static void clearListener() {
        // Called by both login and logout, so any listener the app registered before those calls
        // is discarded.
        accsListeners.clear();
    }

    /**
     * initAppkey must run first, because initCDSS reads appKey and doradoGroup and initACCS reads
     * appKey.
     */
    private ACCSPushManager(Context context) {
        ACCSPushManager.context = context;
        initAppkey();
        initCDSS(context);
        initACCS();
        initOctans();
    }

    /**
     * Maps the SDK environment to the app key, stage and CDSS group. For example, DAILY gives
     * ACCS_KEY_DEBUG and DORADO_GROUP_DIALY, and any unlisted environment falls back to the online
     * values.
     */
    private static void initAppkey() {
        SDKEnv env = CourierSDK.instance().getSdkEnv();
        switch (env) {
            case PRE_ONLINE:
                appKey = ACCS_KEY;
                stage = SDKEnv.PRE_ONLINE;
                doradoGroup = DORADO_GROUP_PRERELEASE;
                break;
            case ONLINE:
                appKey = ACCS_KEY;
                stage = SDKEnv.ONLINE;
                doradoGroup = DORADO_GROUP_ONLINE;
                break;
            case DAILY:
                appKey = ACCS_KEY_DEBUG;
                stage = SDKEnv.DAILY;
                doradoGroup = DORADO_GROUP_DIALY;
                break;
            default:
                //default online
                appKey = ACCS_KEY;
                stage = SDKEnv.ONLINE;
                doradoGroup = DORADO_GROUP_ONLINE;
                break;
        }
    }

    /**
     * Builds the ACCS client config for the current environment and binds the app. For example,
     * DAILY selects env 2, pub 0 and the test host for both the in-app and channel hosts.
     */
    private static void initACCS() {
        boolean isDebug = CourierSDK.instance().isDebug();
        ALog.setPrintLog(isDebug);
        anet.channel.util.ALog.setPrintLog(isDebug);
        ALog.setUseTlog(false);
        anet.channel.util.ALog.setUseTlog(false);
        try {
            // These defaults are always overwritten, since ONLINE shares the default branch of the
            // switch below.
            int env = 0;
            String inappHost = "acs.wapa.taobao.com";
            String channelHost = "acs.wapa.taobao.com";
            int pub = 11;
            switch (CourierSDK.instance().getSdkEnv()){
                case PRE_ONLINE:
                    inappHost = "acs.wapa.taobao.com";
                    channelHost = "acs.wapa.taobao.com";
                    env = 1;
                    break;
                case DAILY:
                    inappHost = "acs.waptest.taobao.com";
                    channelHost = "acs.waptest.taobao.com";
                    env = 2;
                    pub = 0;
                    break;
                case ONLINE:
                default:
                    inappHost = "cainiaoacs.m.taobao.com";
                    channelHost = "cainiaojmacs.m.taobao.com";
                    env = 0;
                    break;
            }
            ACCSClient.setEnvironment(context, env);
            AwcnConfig.setAccsSessionCreateForbiddenInBg(false);
            String authCode = "YOUR_ACCS_AUTH_CODE";
            // When is2RD is true, the client is built with a null auth code.
            boolean isQA2 = CourierSDK.instance().is2RD();
            if (isQA2) {
                authCode = null;
            }
            AccsClientConfig.Builder configBuilder = new AccsClientConfig.Builder()
                .setAppKey(appKey)
                .setAutoCode(authCode)
                .setConfigEnv(env)
                .setInappPubKey(pub)
                .setChannelPubKey(pub)
                .setInappHost(inappHost)
                .setChannelHost(channelHost)
                .setAutoUnit(false)
                .setTag(appKey);
            AccsClientConfig accsClientConfig = configBuilder.build();
            ACCSClient.init(context, accsClientConfig);
            mAccsClient = ACCSClient.getAccsClient(accsClientConfig.getTag());
            // The outcome is reported to iAppReceiver.onBindApp, which only logs it.
            mAccsClient.bindApp(channel, iAppReceiver);
            if (isDebug){
                android.util.Log.e(TAG, "initACCS: " + " pid " + android.os.Process.myPid());
                android.util.Log.e(TAG, "initACCS: " + " pid " + ProcessUtil.getProcessName());
            }
        } catch (AccsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only configures Locus; tracking starts in login and stops in logout.
     */
    private void initOctans() {
        if (CourierSDK.instance().isDebug()){
           Locus.openLog(context);
        }

        LocusParams params = new LocusParams();
        params.setTransferType("private_cdss"); //消息下发通道
        params.setOpenNotificationKeepAlive(true);

        //快递员APP、无CP信息或cpcode不为Z_DWD时，显示上报的消息
        UserInfo userInfo = CourierSDK.instance().accountService().cpUserInfo();
        boolean isCourierApp = CourierSDK.instance().isCourierAPP();
        // The flag is false only when all three hold: this is not the courier app, CP user info
        // exists, and its cpCode is "Z_DWD".
        params.setDisplayReportMessage(isCourierApp || userInfo == null || !"Z_DWD".equals(userInfo.getCpCode()));

        params.setOpenLocation(true);
        // With a 10 s sample interval and a 60 s report interval, about six fixes accumulate per
        // report, and at most 500 are cached.
        params.setTrackInterval(10); //获取Android定位位置的时间间隔，单位是秒
        params.setReportinterval(60);// 上报调度间隔，单位是秒
        params.setMaxCacheLocationAmount(500L);

        Locus.init((Application) context.getApplicationContext(), "trail_orderdispatch_up", params);

    }


    /**
     * bind the user to ACCS, CDSS, Locus and IM
     *
     */
    public static void login(final Session session, final User user){
        // Resetting the list first means repeated logins do not stack copies of these three
        // listeners, each of which gets every dispatched payload.
        clearListener();
        registerListener(new ACCSListener(context));
        registerListener(new UploadLogActionListener(context));
        registerListener(new Station20PushListener(context));
        // If ACCS init failed, only the ACCS bind is skipped; CDSS, Locus and IM are still bound.
        if (mAccsClient != null) {
            mAccsClient.bindUser(user.getUserId());
        }
        CDSSContext.bindUser(user.getUserId());

        // When an update carries delivery_course, it is stored back through parseBoolean, so any
        // value other than "true" (ignoring case), such as "yes", is stored as "false".
        CDSS.addUpdateRefreshListener("delivery_msg_template", new UpdateRefreshListener() {
            @Override
            public void onUpdateRefresh(Map<String, String> map) {
                if (map != null && !map.isEmpty()) {

                    if (map.containsKey("delivery_course")) {

                        boolean isOnDelivery = Boolean.parseBoolean(map.get("delivery_course"));
                        CDSSContext.putKV("delivery_course", isOnDelivery + "");

                    }

                }


            }
        });
        CDSS.initTopics("delivery_msg_template");

        // The multi-device id comes from the default-session user, not from the user argument, and
        // is set only when that user exists and has a non-empty id.
        User userInfo = CourierSDK.instance().accountService().userInfo("type_session_default");
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            ExtendParams extendParams = new ExtendParams();
            extendParams.addParams("multiDeviceIds", userInfo.getUserId());
            Locus.setExtendParams(extendParams);

        }

        // Uses the context stored by initialize.
        Locus.startTrack(context);

        IMInitialization.initImageLoader(context);
        IMInitialization.login(context, user.getUserId());

        // The SDK queries this object on demand. getSid reads the Session on every call, so later
        // changes to that same Session object are picked up.
        if (mAccsClient != null) mAccsClient.setLoginInfo(new ILoginInfo() {
            @Override
            public String getSid() {
                String sid = session.getSession();
                Log.i(TAG, "accs login getSid");
                return sid;
            }

            @Override
            public String getUserId() {
                Log.i(TAG, "accs login getUserId: " + user.getUserId());
                return user.getUserId();
            }

            // No ecode or SSO token is supplied, and the comment feature is reported as unused.
            @Override
            public String getEcode() {
                return null;
            }

            //如果使用评论功能
            @Override
            public boolean getCommentUsed() {
                return false;
            }

            @Override
            public String getNick() {
                return user.getName();
            }

            @Override
            public String getHeadPicLink() {
                return user.getAvatarUrl();
            }

            @Override
            public String getSsoToken() {
                return null;
            }
        });
    }

    /**
     * unbind the user from ACCS, CDSS and Locus
     */
    public static void logout() {
        // Clearing listeners first means no payload reaches any listener after logout until the
        // next login.
        clearListener();
        if (mAccsClient != null) {
            mAccsClient.unbindUser();
        }
        CDSSContext.unbindUser();
        Locus.endTrack(context);
        Log.i(TAG, "ACCS ---------> logout unbind user");
    }

    /**
     * Decodes the payload as UTF-8 and logs at most the first 300 characters; every listener still
     * gets the full text. For example, a 1000-character payload logs 300 and delivers 1000. An
     * exception from one listener skips the listeners after it and is only printed.
     */
    public static void dispatchMessage(byte[] data, String userId){
        try {
            String dataInfo = new String(data, "utf-8");
            String notifyStr = dataInfo.length() > 300 ? dataInfo.substring(0, 300) : dataInfo;
            Log.i(TAG, "ACCS ---------> onData:" + notifyStr);

            for(IACCSListener acccsListener : accsListeners){
                acccsListener.onData(dataInfo, userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For LOGOUT_KICK_BY_PHONE_BIND, getLogoutMsg returns null, so the intent carries a null
     * KEY_MSG.
     */
    public static void logoutAndSendToApp(int type){
        logoutAndSendToApp(getLogoutMsg(type));
    }

    /**
     * Nothing is sent through the system; the intent goes directly to the messager's onReceive on
     * the calling thread, and is dropped when no messager is set. This method does not itself
     * unbind the user.
     */
    public static void logoutAndSendToApp(String dataInfo){
        final IAppMessager appMessager = CourierSDK.instance().getAppMessager();
        if (appMessager != null) {
            Intent intent = new Intent(ACTION_BROAD_PUSH);
            intent.putExtra(KEY_MSG, dataInfo);
            appMessager.onReceive(context, intent);
        }
    }

    public static void kickUserSendToApp(KickedMsg msg){
        final IAppMessager appMessager = CourierSDK.instance().getAppMessager();
        if (appMessager != null) {
            Intent intent = new Intent(ACTION_BROAD_PUSH);
            intent.putExtra(KEY_MSG_KICK, msg);
            appMessager.onReceive(context, intent);
        }
    }

    /**
     * Carries no extras; the action alone signals that user info should be cleared.
     */
    public static void clearUserSendToApp(){
        final IAppMessager appMessager = CourierSDK.instance().getAppMessager();
        if (appMessager != null) {
            Intent intent = new Intent(ACTION_BROAD_CLEAR_USER);
            appMessager.onReceive(context,intent);
        }
    }

    /**
     * For example, type 2 gives {"alertMsg":"已在其他设备登录","messageType":"10000","logoutType":2}. Any
     * type other than 1 or 2 returns null.
     */
    public static String getLogoutMsg(int type){
        String dataInfo = null;
        if(type == LOGOUT_KICK_BY_OTHER) {
            dataInfo = "{\"alertMsg\":\"已在其他设备登录\",\"messageType\":\"10000\",\"logoutType\":" + type + "}";
        }else if(type == LOGOUT_BY_USER_SURE){
            dataInfo = "{\"alertMsg\":\"用户注销登录\",\"messageType\":\"10000\",\"logoutType\":" + type + "}";
        }
        return dataInfo;
    }

    /**
     * Marks the app as being in the foreground, and registers an AccsChannel built from appKey as
     * the keep-alive channel, with a DoradoAccsService as its receiver (the same class mapped to
     * "dorado" in serviceMap). It then initializes CDSS under doradoGroup, so initAppkey must have
     * run first.
     */
    private void initCDSS(Context context) {
        final Context application = context;
        //Dorado相关注册
        if (CourierSDK.instance().isDebug()) {
        }

        // 应用进入前台生命周期
        AppLifecycle.enterForeground();
        // 通道相关注册
        DoradoBuilder.getInstance()
            // 长链通道
                .setKeepAliveChannel(new AccsChannel(appKey))
            // 长链通道的消息接收
                .setKeepAliveChannelReceiver(new DoradoAccsService());

        //初始化CDSS
        CDSSContext.init(application, doradoGroup);
        CDSSContext.utdid = Environment.deviceID(context);
        initCDSSParams();
    }

    /**
     * Attaches the SDK version, device model, device brand and channel (under the key ttid) to
     * CDSS.
     */
    private void initCDSSParams() {
        CDSSContext.setAppVersion(CourierSDK.instance().getSdkVersion());
        CDSSContext.putKV("model", PhoneUtils.getModel());
        CDSSContext.putKV("brand", PhoneUtils.getBrand());
        CDSSContext.putKV("ttid", CourierSDK.instance().getChannel());
    }

}
