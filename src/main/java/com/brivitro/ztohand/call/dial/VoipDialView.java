package com.brivitro.ztohand.call.dial;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;
import com.brivitro.ztohand.call.bean.VoipCallInfo;

import java.util.List;

/**
 * View contract that VoipDialPresenter drives. In showAssociates, startText and endText are the
 * leading and trailing parts of each matched number, drawn in grey, and the middle part is drawn
 * dark.
 */
public interface VoipDialView extends IBaseView {


    /**
     * 展示联想列表
     *
     * @param startText
     * @param endText
     * @param allRecords
     */
    void showAssociates(String startText, String endText, List<VoipCallRecordBean> allRecords);

    /**
     * 关闭联想列表
     */
    void hideAssociates();

    /**
     * 展示当前包裹/工单
     *
     * @param callInfo
     */
    void showBillCode(VoipCallInfo callInfo);

    /**
     * 填写在对话框中显示手机号码
     *
     * @param phone
     */
    void setPhone(String phone);

    /**
     * 展示呼叫方式提示
     *
     * @param callType
     * @param monthCallTimes
     */
    void showCallTypeTip(int callType, String monthCallTimes);

    /**
     * 展示呼叫失败
     *
     * @param content
     */
    void showCallFailed(String content);

    /**
     * 呼叫网络电话
     *
     * @param voipCallInfo
     */
    void callVoip(VoipCallInfo voipCallInfo);

    /**
     * 刷新充值余额的值
     */
    void refreshBalance();
}
