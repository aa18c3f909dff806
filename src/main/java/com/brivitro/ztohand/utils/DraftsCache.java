/*
 * Reads and writes SMS drafts in ShareManager lists stored per logged-in employee. New-format
 * drafts use NEW_DRAFTS_KEY plus the online employee code, so each account sees only its own list.
 * Older-format drafts live under DRAFTS_PREFIX plus a key the caller supplies. The read methods
 * return an empty list instead of null, and saving null stores an empty list.
 */
package com.brivitro.ztohand.utils;

import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.request.DraftsEntity;
import com.brivitro.ztohand.smssend.api.entity.request.NewDraftsEntity;
import com.brivitro.ztohand.voicesms.entity.SpeechAddresseeBean;

import java.util.List;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import java.util.ArrayList;

/**
 * 草稿缓存工具类
 */
public class DraftsCache {

    // 草稿键值
    public static final String NEW_DRAFTS_KEY = "new_sms_drafts";
    /**
     * Prefix for older-format draft keys; getDrafts appends the key it is given.
     */
    public static final String DRAFTS_PREFIX = "sms_drafts_";

    private static final String ENCODED_STRINGS = "U1BFRUNIX0RSQUZUUw==~bmV3X3Ntc19kcmFmdHM=~c21zX2RyYWZ0c18=~";

    /**
     * 获取新版草稿列表
     */
    public static List<NewDraftsEntity> getNewDrafts() {
        return getNewDraftsByKey(NEW_DRAFTS_KEY + AccountUtil.getOnlineEmpCode());
    }

    /**
     * 获取旧版草稿列表
     */
    private static List<DraftsEntity> getDrafts(String key) {
        List<DraftsEntity> drafts = ShareManager.getList(DRAFTS_PREFIX + key, DraftsEntity.class);
        return drafts == null ? new ArrayList<DraftsEntity>() : drafts;
    }

    /**
     * 保存新版草稿
     */
    public static void saveNewDrafts(List<NewDraftsEntity> drafts) {
        // The employee code is read at call time, so drafts are saved under whichever account is
        // online at that moment. A null list is stored as an empty one.
        ShareManager.putList(NEW_DRAFTS_KEY + AccountUtil.getOnlineEmpCode(), drafts == null ? new ArrayList<NewDraftsEntity>() : drafts);
    }

    /**
     * 按键获取新版草稿
     */
    private static List<NewDraftsEntity> getNewDraftsByKey(String key) {
        List<NewDraftsEntity> drafts = ShareManager.getList(key, NewDraftsEntity.class);
        return drafts == null ? new ArrayList<NewDraftsEntity>() : drafts;
    }

    /**
     * 转换为发送短信实体
     */
    private static List<SendSMSEntity> convertToSendSms(List<SpeechAddresseeBean> beans) {
        List<SendSMSEntity> list = new ArrayList<>();
        if (beans == null) {
            return list;
        }
        for (SpeechAddresseeBean bean : beans) {
            SendSMSEntity entity = new SendSMSEntity();
            entity.setBillCode(bean.getBillCode());
            entity.setPhone(bean.getPhone());
            entity.setNumber(bean.getNumber());
            list.add(entity);
        }
        return list;
    }
}
