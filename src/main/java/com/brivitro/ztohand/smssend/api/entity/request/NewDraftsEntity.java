package com.brivitro.ztohand.smssend.api.entity.request;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;
import java.util.Date;
import java.util.List;

/**
 * 短信草稿：收件人、内容、模板与保存时间
 */
public class NewDraftsEntity extends BaseEntity {
    private List<NewSendSMSEntity> list;
    private String smsContent;
    private String tplCode;
    private String title;
    private boolean sendMsg;
    private Date saveTime;

    public List<NewSendSMSEntity> getList() {
        return list;
    }

    public void setList(List<NewSendSMSEntity> list) {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(boolean sendMsg) {
        this.sendMsg = sendMsg;
    }

    public Date getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Date saveTime) {
        this.saveTime = saveTime;
    }
}
