package com.brivitro.voip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.BusObject;
import com.brivitro.framework.voip.SessionManager;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.voip.bean.VasInfo;
import com.brivitro.voip.bean.VoipCallInfo;
import com.brivitro.voip.home.VoipHomeActivity;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

import java.util.Map;

/**
 * 网络电话模块（zvoip）的总线对象：打开拨号页拨打某人（startVoip），初始化与登录令牌（initVoip、bindToken），
 * 通话状态、回拨号码、是否在通话页。
 * <p>
 * 拨打的人可以是一个 Map（_called_number、_called_name、_codes、_is_star_union、_vas_list_json），
 * 或应用里的 VoipCallInfo（字段同名，按 JSON 转换）；为空时打开空白拨号页。
 */
public class VoipBusObject extends BusObject {

    @Override
    public Object doDataEvent(Context context, String path, Object params) {
        switch (path) {
            case "zvoip/data/getVoipIntent":
                return voipIntent(context, params);
            case "zvoip/data/getVoipCallState":
                return VoipCallState.status;
            case "zvoip/data/getCallBackNumber":
                return SessionManager.getInstance().getCallBackNumber();
            case "zvoip/data/isInVoipCallingPage":
                return VoipCallState.isCalling;
            default:
                return super.doDataEvent(context, path, params);
        }
    }

    @Override
    public void doAsyncEvent(Context context, String path, AsyncCallResultListener listener, Object params) {
        switch (path) {
            case "zvoip/action/startVoip":
                initVoip(context);
                context.startActivity(voipIntent(context, params));
                break;
            case "zvoip/action/initVoip":
                initVoip(context);
                break;
            case "zvoip/action/bindToken":
                if (params instanceof Map) {
                    Object token = ((Map<?, ?>) params).get("access_token");
                    Object openId = ((Map<?, ?>) params).get("openid");
                    SessionManager.getInstance().updateSso(token == null ? null : token.toString(), openId == null ? null : openId.toString());
                }
                break;
            default:
                super.doAsyncEvent(context, path, listener, params);
                return;
        }
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    /**
     * 用当前登录员工初始化网络电话（工号、城市、登录令牌）；已初始化的只更新令牌
     */
    public static void initVoip(Context context) {
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        if (user == null) {
            return;
        }
        if (!SessionManager.getInstance().isInit()) {
            SessionManager.getInstance().init(context, user.getEmpCode(), user.getCity(), false);
        }
        SessionManager.getInstance().updateSso(user.getToken(), user.getOpenId());
    }

    private static Intent voipIntent(Context context, Object params) {
        Intent intent = new Intent(context, VoipHomeActivity.class);
        intent.putExtra("EXTRA_VOIP_DATA", toCallInfo(params));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    static VoipCallInfo toCallInfo(Object params) {
        if (params instanceof VoipCallInfo) {
            return (VoipCallInfo) params;
        }
        if (params instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) params;
            VoipCallInfo info = new VoipCallInfo();
            info.setCalledNum(text(map.get("_called_number")));
            info.setCalledName(text(map.get("_called_name")));
            Object codes = map.get("_codes");
            if (codes instanceof String[]) {
                info.setBillCode((String[]) codes);
            }
            info.setAir(Boolean.TRUE.equals(map.get("_is_star_union")));
            String vas = text(map.get("_vas_list_json"));
            if (!TextUtils.isEmpty(vas)) {
                info.setVasList(JsonUtil.fromJsonList(VasInfo.class, vas));
            }
            return info;
        }
        if (params != null) {
            VoipCallInfo info = JsonUtil.fromJson(JsonUtil.toJson(params), VoipCallInfo.class);
            if (info != null) {
                return info;
            }
        }
        return new VoipCallInfo();
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
