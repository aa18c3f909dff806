/*
 * Copies the bill code, phone and number of each SendSMSEntity into a new NewSendSMSEntity,
 * keeping the list order.
 */
package com.brivitro.ztohand.utils;

import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;

import java.util.List;

/**
 * 实体转换工具
 */

public class SmsEntityConverter {

    /**
     * 转换短信实体列表
     *
     * @param sendSMSList 旧实体列表
     * @return 新实体列表
     */
    public static List<NewSendSMSEntity> convertSmsList(List<SendSMSEntity> sendSMSList) {
        List<NewSendSMSEntity> list = new java.util.ArrayList<>();
        // A null input gives an empty list rather than null. The input list must not contain null
        // elements, because each one is read through its getters.
        if (sendSMSList == null) {
            return list;
        }
        for (SendSMSEntity entity : sendSMSList) {
            NewSendSMSEntity sms = new NewSendSMSEntity();
            sms.setBillCode(entity.getBillCode());
            sms.setPhone(entity.getPhone());
            sms.setNumber(entity.getNumber());
            list.add(sms);
        }
        return list;
    }
}
