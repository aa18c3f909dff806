package com.brivitro.voip.dial;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.voip.bean.VoipCallInfo;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;

import java.util.List;

/**
 * 拨号页（{@link VoipDialFragment}），由 {@link VoipDialPresenter} 驱动
 */
public interface VoipDialView extends IBaseView {

    /**
     * 号码联想：number 为已输入的开头，match 为号码末尾（都显示为灰色）
     */
    void showAssociates(String number, String match, List<VoipCallRecordBean> list);

    void hideAssociates();

    /** 当前包裹/工单 */
    void showBillCode(VoipCallInfo voipCallInfo);

    void setPhoneNumber(String phoneNumber);

    /** 呼叫方式提示：257 为网络电话 */
    void showCallType(int callType, String calledNumber);

    void showCallFailed(String content);

    /** 打开通话页 */
    void startCall(VoipCallInfo info);

    void refreshBalance();
}
