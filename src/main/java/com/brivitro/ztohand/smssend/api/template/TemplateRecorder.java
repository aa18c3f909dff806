package com.brivitro.ztohand.smssend.api.template;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.AddPreferenceEntity;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;

import java.util.Collections;

/**
 * 记下员工用过的个人模板（偏好设置 ADD_PREFERENCE），服务端据此把常用模板排在前面
 */
public class TemplateRecorder {

    public static final String KEY_LAST_TEMPLATE = "LAST_SMS_TEMPLATE";

    public static void recordUse(PersonalTemplateEntity template) {
        if (template == null) {
            return;
        }
        AddPreferenceEntity preference = new AddPreferenceEntity();
        preference.setKey(KEY_LAST_TEMPLATE);
        preference.setValue(template.getId());
        SmsApi.getInstance().addPreferences(Collections.singletonList(preference), new NetCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
            }
        });
    }
}
