package com.brivitro.ztohand.config;

import android.content.Context;

import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.BusObject;
import com.brivitro.zto_hand_data_center.sp.RuleResponse;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

import java.util.Map;

/**
 * 配置模块（zconfig）的总线对象：开关、客户端配置、系统规则与单号规则的读取（参数 "_key"），
 * 以及重新拉取全部配置。
 */
public class ConfigBusObject extends BusObject {

    /**
     * 拉取开关、客户端配置与单号规则（登录、切换账号后）
     */
    public static void queryConfig() {
        SwitchConfig.getInstance().register();
        ClientConfig.getInstance().register();
        BillRuleConfig.getInstance().register();
    }

    /**
     * 清掉内存中的开关与配置（退出登录、切换账号前）
     */
    public static void resetAll() {
        SwitchConfig.getInstance().reset();
        ClientConfig.getInstance().reset();
        BillRuleConfig.getInstance().reset();
    }

    @Override
    public Object doDataEvent(Context context, String path, Object params) {
        String key = key(params);
        switch (path) {
            case "zconfig/data/getSwitchFlag":
                return SwitchConfig.getInstance().getSwitch(key);
            case "zconfig/data/getSwitchData":
                return SwitchConfig.getInstance().getSwitchValue(key);
            case "zconfig/data/getConfig":
                return ClientConfig.getInstance().getString(key);
            case "zconfig/data/getSystemRule":
                return ShareManager.getInstance().getString(key);
            case "zconfig/data/getBillRule":
                return billRule(key);
            default:
                return super.doDataEvent(context, path, params);
        }
    }

    @Override
    public void doAsyncEvent(Context context, String path, AsyncCallResultListener listener, Object params) {
        switch (path) {
            case "zconfig/action/queryConfig":
                queryConfig();
                if (listener != null) {
                    listener.onSuccess(null);
                }
                break;
            case "zconfig/action/resetAll":
                resetAll();
                if (listener != null) {
                    listener.onSuccess(null);
                }
                break;
            default:
                super.doAsyncEvent(context, path, listener, params);
        }
    }

    private static String key(Object params) {
        Object key = params instanceof Map ? ((Map<?, ?>) params).get("_key") : null;
        return key == null ? "" : String.valueOf(key);
    }

    /**
     * 单号规则中名为 key 的正则；没有规则或不认识的 key 为 null
     */
    private static String billRule(String key) {
        RuleResponse rule = ShareManager.getInstance().getRule();
        if (rule == null) {
            return null;
        }
        switch (key) {
            case "allBillRule":
                return rule.getAllBillRule();
            case "ordBillRule":
                return rule.getOrdBillRule();
            case "elecBill":
                return rule.getElecBill();
            case "cardBillRule":
                return rule.getCardBillRule();
            case "bagRule":
                return rule.getBagRule();
            case "returnBillRule":
                return rule.getReturnBillRule();
            case "toBillRule":
                return rule.getToBillRule();
            case "goodsPayRule":
                return rule.getGoodsPayRule();
            case "speedDispBill":
                return rule.getSpeedDispBill();
            case "starAirUnion":
                return rule.getStarAirUnion();
            case "starAirUnionCardBillRule":
                return rule.getStarAirUnionCardBillRule();
            default:
                return null;
        }
    }
}
