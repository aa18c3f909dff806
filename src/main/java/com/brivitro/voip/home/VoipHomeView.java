package com.brivitro.voip.home;

import com.brivitro.base.ui.IBaseView;

/**
 * 网络电话首页（{@link VoipHomeActivity}）
 */
public interface VoipHomeView extends IBaseView {

    /** 开通 VoLTE 高清通话的提示 */
    void setVolteVisible(boolean isVoipVolte);

    /** 用短信应用发短信 */
    void sendSms(String recPhone, String msgBody);
}
