package com.brivitro.ztohand.call.calling;

import android.support.annotation.StringRes;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;

/**
 * Term : 语音拨号视图回调
 */

public interface CallView extends IBaseView {

    // 通话开始
    void showCallStarted();

    // 显示业务信息
    void showCallInfo(VoipCallInfo callInfo);

    // 显示短信
    void showSmsEntity(SendSMSEntity smsEntity);

    // 显示通话状态
    void showCallStatus(String msg);

    // 隐藏加载动画
    void hideLoading();

    // 显示通话状态
    void showStatusRes(@StringRes int resId);

    // 显示接听方式
    void showAnswerMode(String mode);

    // 显示结束原因
    void showEndReason(String endReason);

    // 显示加载动画
    void showLoading();

    // 显示错误提示
    void showErrorDialog(String errorMsg);

    // 打开通话界面
    void openCallActivity();

    // 显示被叫号码
    void showPhoneNumber(String phoneNumber);

    // 显示被叫号码
    void showCalledNumber(String calledNumber);

    // 延时关闭界面
    void finishDelayed(long delay);

    // 显示被阻止异常
    void showBlockedError(String errorMsg);

    // 显示被拒绝异常
    void showRejectedError(String errorMsg);
}
