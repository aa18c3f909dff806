package com.brivitro.voip;

import android.content.Context;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.framework.voip.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络电话的状态：通话页面是否打开（isCalling，启动页据此不打断通话），通话状态（status）。
 * 状态变化经 zapp 通知应用（悬浮按钮“通话中”）：呼叫中 switchCallToWaitState，通话中 switchCallToSpeakingState，
 * 结束 hideFloating（_type 0）。
 */
public class VoipCallState {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DIALING = 1;
    public static final int STATUS_TALKING = 2;

    public static volatile boolean isCalling;
    public static volatile int status = STATUS_IDLE;

    private static final VoipCallState INSTANCE = new VoipCallState();

    private Context context;

    private VoipCallState() {
    }

    public static VoipCallState getInstance() {
        return INSTANCE;
    }

    public void setStatus(Context context, int newStatus) {
        this.context = context.getApplicationContext();
        status = newStatus;
        if (newStatus == STATUS_DIALING) {
            ZBus.asyncCallData(this.context, "zapp/action/switchCallToWaitState", null, null);
        } else if (newStatus == STATUS_TALKING) {
            ZBus.asyncCallData(this.context, "zapp/action/switchCallToSpeakingState", null, null);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("_type", 0);
            ZBus.asyncCallData(this.context, "zapp/action/hideFloating", null, map);
        }
    }

    /**
     * 通话页面关闭：还在通话的挂断，状态回到空闲
     */
    public void release() {
        if (status != STATUS_IDLE && SessionManager.getInstance().isCalling()) {
            SessionManager.getInstance().endCall();
        }
        if (status != STATUS_IDLE && context != null) {
            setStatus(context, STATUS_IDLE);
        }
        status = STATUS_IDLE;
    }
}
