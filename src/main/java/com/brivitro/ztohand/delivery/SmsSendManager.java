package com.brivitro.ztohand.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.template.SMSTemplateSelectionActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 给派件任务的收件人发短信：带着运单与收件人电话去选短信模板
 */
public class SmsSendManager {

    private static final SmsSendManager instance = new SmsSendManager();

    public static SmsSendManager getInstance() {
        return instance;
    }

    public void sendSms(Activity activity, SendSMSEntity[] entities) {
        if (activity == null || entities == null || entities.length == 0) {
            return;
        }
        Intent intent = new Intent(activity, SMSTemplateSelectionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sendScanDataList", (Serializable) new ArrayList<>(Arrays.asList(entities)));
        bundle.putSerializable("current_page_index", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
