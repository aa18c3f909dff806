package com.brivitro.voip.calling;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.voip.bean.VoipCallInfo;

/**
 * 通话页（{@link VoipCallActivity}）：通话状态、被叫信息、遮罩与各种通话结束后的选择
 */
public interface VoipCallView extends IBaseView {

    /** 扬声器按钮回到未选中（声音回到听筒或耳机） */
    void resetUserAudio();

    void showCallingStatus(String status);

    void showCallingStatusRes(int stringRes);

    /** 本次通话的流水号（通话页的统计用） */
    void setSessionId(String sessionId);

    void showCallOver();

    /** 遮住页面并显示状态（通话结束前不能再操作） */
    void showShadeWithStatus(String status);

    void hideShade();

    /** 余额不足等呼叫失败 */
    void showCallFailedDialog(String status);

    /** 没有接通：重新拨打、发短信… */
    void showCallAgainDialog(String countDownStatus);

    /** 给被叫发短信：打开短信模板选择 */
    void openMessageTemplate(String phoneNumber);

    void setPhoneNumber(String phoneNumber);

    void showCallInfo(VoipCallInfo voipCallInfo);

    void finishDelayed(long delayedTime);

    /** 网络不好：改用手机拨打 caller */
    void showPoorNetworkDialog(String caller);

    /** 线路不好：改用手机拨打 caller */
    void showPoorLineDialog(String caller);
}
