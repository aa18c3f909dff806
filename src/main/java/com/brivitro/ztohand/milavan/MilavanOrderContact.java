package com.brivitro.ztohand.milavan;

import android.app.Activity;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.delivery.SmsManager;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.PhoneDecodeResponse;
import com.milavan.sdk.TopApiResultList;
import com.milavan.sdk.common.helper.OrderContactContract;
import com.milavan.sdk.im.template.phone.PhoneDecryptRequest;
import com.milavan.sdk.user.ApiHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import workflow.FlowBuilder;
import workflow.transform.FlowStep;

/**
 * 裹裹SDK派件页（派件地图的分组、订单行）给收件人发短信、打电话时交给应用：info 为 订单号 -> 加密的收件人电话。
 * 发短信：电话经SDK解密后带去应用的短信发送（选短信模板）；打电话：由SDK解密后拨打。
 */
public class MilavanOrderContact implements OrderContactContract {

    @Override
    public void sendMessgaeOrCallPhone(String action, Map<String, String> info) {
        final Activity activity = BaseApp.getInstance().getTopActivity();
        if ("callPhone".equals(action)) {
            CNCourierSDK.instance().makePhoneCall(activity, info.values().iterator().next());
        } else if ("sendMessage".equals(action) && !info.isEmpty()) {
            FlowBuilder.a().d(new PhoneDecryptRequest(new ArrayList<>(info.values())).startAction())
                    .e(new FlowStep<TopApiResultList<PhoneDecodeResponse>, Object>() {
                        public Object end(TopApiResultList<PhoneDecodeResponse> item) {
                            List<SendSMSEntity> receivers = new ArrayList<>();
                            for (PhoneDecodeResponse phone : item.getModel()) {
                                SendSMSEntity receiver = new SendSMSEntity();
                                receiver.setPhone(phone.getRealPhone());
                                receivers.add(receiver);
                            }
                            SmsManager.getInstance().sendSms(activity, receivers.toArray(new SendSMSEntity[0]));
                            return null;
                        }
                    }).a(ApiHandler.defaultErrorListener()).a(ApiHandler.defaultCancelable(activity)).h();
        }
    }
}
