package com.brivitro.voip.dial;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.toolbox.common.callback.AuthResultCallback;
import com.brivitro.voip.bean.CallSetting;
import com.brivitro.voip.bean.VoipCallInfo;
import com.brivitro.voip.core.VoipCallRecordManager;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 拨号：要拨打的人（来自业务页面或混扫），号码联想（通话记录里以输入开头的号码），拨打前检查号码
 */
public class VoipDialPresenter extends NewBasePresenter<VoipDialView> {

    private VoipCallInfo callInfo = new VoipCallInfo();

    public VoipDialPresenter(VoipDialView view) {
        super(view);
    }

    /**
     * 要拨打的人；null 时为空白拨号
     */
    public void applyCallInfo(VoipCallInfo info) {
        callInfo = info == null ? new VoipCallInfo() : info;
        mView.showBillCode(callInfo);
        mView.setPhoneNumber(callInfo.getCalledNum());
        mView.showCallType(CallSetting.CALL_MODE_NET_LIN_DU, TextUtils.isEmpty(callInfo.getCalledNum()) ? "" : callInfo.getCalledNum());
    }

    /**
     * 输入了第一位：通话记录里以它开头的号码作为联想
     */
    public void onPhoneNumber(final String number) {
        if (TextUtils.isEmpty(number)) {
            mView.hideAssociates();
            return;
        }
        VoipCallRecordManager.getInstance(mView.obtainContext()).queryRecords(null, null, new AuthResultCallback<List<VoipCallRecordBean>>() {
            @Override
            public void onResult(List<VoipCallRecordBean> records) {
                if (mView == null) {
                    return;
                }
                List<VoipCallRecordBean> matched = new ArrayList<>();
                Set<String> numbers = new LinkedHashSet<>();
                for (VoipCallRecordBean record : records) {
                    String called = record.getCalledNumber();
                    if (called != null && called.startsWith(number) && numbers.add(called)) {
                        matched.add(record);
                    }
                }
                if (matched.isEmpty()) {
                    mView.hideAssociates();
                } else {
                    mView.showAssociates(number, "", matched);
                }
            }
        });
    }

    /**
     * 业务页面送来的拨打对象（事件 201）
     */
    public void handleEventData(Object data) {
        if (data instanceof VoipCallInfo) {
            applyCallInfo((VoipCallInfo) data);
        }
    }

    /**
     * 来电助手设置（事件 202）
     */
    public void handleEventContext(Context context) {
        if (context instanceof FragmentActivity) {
            new IncomingAssistantDialog().showSafe(((FragmentActivity) context).getSupportFragmentManager(), "来电助手功能提示");
        }
    }

    /**
     * 混扫的结果：单号与手机号
     */
    public void onMixScanResult(String billCode, String phone) {
        VoipCallInfo info = new VoipCallInfo();
        info.setBillCode(billCode);
        info.setCalledNum(phone);
        applyCallInfo(info);
    }

    /**
     * 拨打：手机号（11 位，1 开头）或带区号的固话（0 开头，10–12 位）
     */
    public void placeCall(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mView.toast("请输入电话号码");
            return;
        }
        if (!phone.matches("^1\\d{10}$") && !phone.matches("^0\\d{9,11}$")) {
            mView.toast("请输入正确的电话号码");
            return;
        }
        if (!phone.equals(callInfo.getCalledNum())) {
            // 改拨了别的号码：不再是原来那个人与那些单
            callInfo = new VoipCallInfo();
            callInfo.setCalledNum(phone);
        }
        mView.hideAssociates();
        mView.startCall(callInfo);
    }
}
