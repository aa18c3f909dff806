package com.brivitro.ztohand.app;

import com.brivitro.ztohand.milavan.MilavanSdkHelper;
import android.app.Activity;
import android.content.Context;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.app.Log;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.listener.PushRegisterListener;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.BusObject;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.config.ConfigBusObject;
import com.brivitro.ztohand.data.DBRepository;
import com.brivitro.ztohand.main.MainNavigator;
import com.brivitro.ztohand.main.voip.VoipCallRecordFragment;
import com.brivitro.ztohand.main.voip.VoipCustomersFragment;
import com.brivitro.ztohand.pickup.task.manager.FloatingButtonController;
import com.brivitro.ztohand.pickup.task.manager.SysCache;
import com.brivitro.ztohand.push.PushRegistrar;
import com.brivitro.ztohand.service.GpsLocationUploader;
import com.brivitro.ztohand.utils.FloatingButtonManager;

import java.util.Arrays;
import java.util.Map;

/**
 * 应用模块（zapp）的总线对象：账号模块在登录、添加账号、切换账号、退出登录前后通知应用，
 * 应用据此重新拉取配置、绑定推送、回到首页或停下进行中的工作；另提供联系电话规则、是否有未上传数据，
 * 以及网络电话首页的“常用客户”与“通话记录”两页；通话页收起/回来时显示/收起悬浮按钮。
 */
public class AppBusObject extends BusObject {

    @Override
    public Object doDataEvent(Context context, String path, Object params) {
        switch (path) {
            case "zapp/sync/loginSuccess":
                // the configs: MainActivity fetches them, as on every other way in
                bindPush();
                Activity login = param(params, "_data") instanceof Activity ? (Activity) param(params, "_data") : null;
                if (login != null) {
                    MilavanSdkHelper.loginAppUser(login);
                }
                MainNavigator.openMain(login != null ? login : context);
                return Boolean.TRUE;
            case "zapp/sync/beforeLogout":
                MilavanSdkHelper.logout2();
                stopUserWork();
                return null;
            case "zapp/sync/beforeSwitchAccount":
                MilavanSdkHelper.logout2();
                stopUserWork();
                return null;
            case "zapp/sync/afterSwitchAccount":
                // 两处切换（账号管理、账号列表）都经过这里；账号列表不传页面，用最上层页面
                MilavanSdkHelper.loginAppUser(context instanceof Activity ? (Activity) context : BaseApp.getInstance().getTopActivity());
                ConfigBusObject.queryConfig();
                return null;
            case "zapp/sync/addAccountSuccess":
                ConfigBusObject.queryConfig();
                return null;
            case "zapp/sync/afterAddAccount":
            case "zapp/sync/switchSuccess":
                MainNavigator.openMain(context, true);
                return null;
            case "zapp/sync/hasUploadDataTag":
                return hasUploadData();
            case "zapp/data/getContactRule":
                // 系统参数 APP_SYSTEM 下发的联系电话规则
                return ShareManager.getInstance().getString("CONTACT_RULE");
            case "zapp/data/getCallRecordFragment":
                return new VoipCallRecordFragment();
            case "zapp/data/getContactsForVoip":
                return new VoipCustomersFragment();
            default:
                return super.doDataEvent(context, path, params);
        }
    }

    @Override
    public void doAsyncEvent(Context context, String path, AsyncCallResultListener listener, Object params) {
        switch (path) {
            case "zapp/action/showFloating":
                // 通话页收起（_type 3）：记下通话页，悬浮按钮显示“通话中”
                FloatingButtonController floating = FloatingButtonController.getInstance();
                floating.init(context.getApplicationContext());
                SysCache.setAgreementCall(context.getClass().getName());
                Object type = param(params, "_type");
                floating.showButton(type instanceof Integer ? (Integer) type : FloatingButtonManager.STATE_CALL);
                break;
            case "zapp/action/hideFloating":
                FloatingButtonController.getInstance().hideButtons();
                break;
            default:
                super.doAsyncEvent(context, path, listener, params);
                return;
        }
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    private static Object param(Object params, String key) {
        return params instanceof Map ? ((Map<?, ?>) params).get(key) : null;
    }

    /**
     * 推送绑定当前账号：极光的别名与标签，ZPush 的用户与标签
     */
    private static void bindPush() {
        final User user = AccountUtil.getOnlineUser();
        if (user == null) {
            return;
        }
        PushRegistrar.bindUser(user);
        PushConfig.getInstance().register(Arrays.asList(user.getEmpCode(), user.getSiteCode()), new PushRegisterListener() {
            @Override
            public void onSuccess(String registerId) {
                Log.d("AppBusObject", "push registered: " + registerId);
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("AppBusObject", "push register failed: " + errorMsg);
            }

            @Override
            public String getUserId() {
                return user.getEmpCode();
            }
        });
    }

    /**
     * 当前账号的请求、配置缓存与定位上报都停下
     */
    private static void stopUserWork() {
        ZTONet.cancelAll();
        ConfigBusObject.resetAll();
        GpsLocationUploader.getInstance().stopTimer();
    }

    /**
     * 当前账号在本地还有未上传的扫描数据
     */
    private static boolean hasUploadData() {
        DBRepository repository = DBRepository.getInstance();
        return repository.hasReceive() || repository.hasDelivery() || repository.hasToSend()
                || repository.hasSign() || repository.hasReturn() || repository.hasAssessment();
    }
}
