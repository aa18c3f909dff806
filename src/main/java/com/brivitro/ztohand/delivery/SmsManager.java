package com.brivitro.ztohand.delivery;

import android.app.Activity;
import android.content.Context;

import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;

/**
 * 扫描列表发短信：所选单号去选短信模板（收件人电话由短信页按单号查）
 */
public class SmsManager {

    private static final SmsManager instance = new SmsManager();

    public static SmsManager getInstance() {
        return instance;
    }

    public void sendSms(Context context, String[] billCodes) {
        if (!(context instanceof Activity) || billCodes == null || billCodes.length == 0) {
            return;
        }
        SendSMSEntity[] entities = new SendSMSEntity[billCodes.length];
        for (int i = 0; i < billCodes.length; i++) {
            entities[i] = new SendSMSEntity();
            entities[i].setBillCode(billCodes[i]);
        }
        sendSms(context, entities);
    }

    /**
     * 已知收件人（单号与电话）时直接去选短信模板
     */
    public void sendSms(Context context, SendSMSEntity... entities) {
        if (!(context instanceof Activity) || entities == null || entities.length == 0) {
            return;
        }
        SmsSendManager.getInstance().sendSms((Activity) context, entities);
    }
}
