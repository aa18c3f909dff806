package com.brivitro.ztohand.smssend.api.entity.request;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import java.util.Date;
import java.util.List;

/**
 * 旧版短信草稿
 */
public class DraftsEntity extends BaseEntity {
    private List<SendSMSEntity> list;
    private String smsContent;
    private String tplCode;
    private Date saveTime;

    public List<SendSMSEntity> getList() {
        return list;
    }

    public void setList(List<SendSMSEntity> list) {
        this.list = list;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getTplCode() {
        return tplCode;
    }

    public void setTplCode(String tplCode) {
        this.tplCode = tplCode;
    }

    public Date getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Date saveTime) {
        this.saveTime = saveTime;
    }
}
