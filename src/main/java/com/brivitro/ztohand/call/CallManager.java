package com.brivitro.ztohand.call;

import android.content.Context;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.ztohand.call.bean.VoipCallInfo;

import java.util.Map;

/**
 * 拨打电话的入口：把要拨打的人（号码、姓名、单号）交给网络电话模块（zvoip/action/startVoip 打开拨号页）。
 * callState 为网络电话的状态：0 空闲，1 呼叫中，2 通话中；由网络电话模块经 zapp/action/switchCallToWaitState、
 * switchCallToSpeakingState 通知应用设置，悬浮按钮据此显示“通话中”。
 */
public class CallManager {

    public static volatile int callState = 0;

    private static final CallManager INSTANCE = new CallManager();

    private CallManager() {
    }

    public static CallManager getInstance() {
        return INSTANCE;
    }

    /**
     * 拨打：info 为空时打开空白拨号页
     */
    public void call(Context context, VoipCallInfo info) {
        ZBus.asyncCallData(context, "zvoip/action/startVoip", null, info);
    }

    /**
     * 拨打：info 为 zvoip 的 Map（_called_number、_called_name、_codes ...）
     */
    public void call(Context context, Map<String, Object> info) {
        ZBus.asyncCallData(context, "zvoip/action/startVoip", null, info);
    }

    /**
     * 拨打寄件人
     */
    public void callSender(Context context, VoipCallInfo info) {
        call(context, info);
    }

    public void startCall(Context context, VoipCallInfo info) {
        call(context, info);
    }
}
