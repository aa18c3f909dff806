package com.brivitro.ztohand.call.core;

import android.content.Context;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.call.bean.VoipCallInfo;

public interface VoipService {

    /**
     * 初始化语音通
     *
     * @param context c
     */
    void init(Context context);

    /**
     * 验证语音通账户
     *
     * @param view 界面
     * @param info 录入的信息
     * @param resultListener 账户验证监听
     */
    void verifyAccount(IBaseView view, VoipCallInfo info, VoipResultListener resultListener);

    /**
     * 进行语音拨打操作
     * @param info 录入的信息
     * @param voipCallListener 拨打监听
     */
    void makeCall(VoipCallInfo info, VoipCallListener voipCallListener);

    /**
     * 输入指令
     *
     * @param instruction 指令
     */
    void inputInstruction(String instruction);

    /**
     * 绑定鉴权token
     *
     * @param accessToken token
     * @param openId      uid
     */
    void bindAccount(String accessToken, String openId);

    /**
     * 内置扬声器开关
     *
     * @param isOpen true-开启 false-关闭
     */
    void setSpeakerOut(boolean isOpen);

    /**
     * 判断是否正在通话
     * @return 通话返回true 否则返回false
     */
    boolean isCalling();

    /**
     * 结束语音
     */
    void endCall();
}
