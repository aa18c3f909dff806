package com.brivitro.ztohand.utils;

import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.request.DraftsEntity;
import com.brivitro.ztohand.smssend.api.entity.request.NewDraftsEntity;
import com.brivitro.ztohand.voicesms.entity.SpeechAddresseeBean;

import java.util.List;

/**
 * 草稿缓存工具类
 */
public class DraftsCache {

    // 草稿键值
    public static final String NEW_DRAFTS_KEY = "new_sms_drafts";
    /**
     * Both key constants are public, so other code may build storage keys from them. Renaming them
     * leaves drafts stored under the old names unreached.
     */
    public static final String DRAFTS_PREFIX = "sms_drafts_";

    private static final String ENCODED_STRINGS = "U1BFRUNIX0RSQUZUUw==~bmV3X3Ntc19kcmFmdHM=~c21zX2RyYWZ0c18=~";

    /**
     * 获取新版草稿列表
     */
    public static List<NewDraftsEntity> getNewDrafts() {
        // Returns the new-format drafts; the old format is read by key through getDrafts.
        return (List) com.security.inner.enhance.x.l(83887062);
    }

    /**
     * 获取旧版草稿列表
     */
    private static List<DraftsEntity> getDrafts(String key) {
        return (List) com.security.inner.enhance.x.l(83887063, key);
    }

    /**
     * 保存新版草稿
     */
    public static void saveNewDrafts(List<NewDraftsEntity> drafts) {
        com.security.inner.enhance.x.v(83887064, drafts);
    }

    /**
     * 按键获取新版草稿
     */
    private static List<NewDraftsEntity> getNewDraftsByKey(String key) {
        return (List) com.security.inner.enhance.x.l(83887065, key);
    }

    /**
     * 转换为发送短信实体
     */
    private static List<SendSMSEntity> convertToSendSms(List<SpeechAddresseeBean> beans) {
        return (List) com.security.inner.enhance.x.l(83887066, beans);
    }
}
