/*
 * Holds a saved voice SMS draft: the message content, its save time, the list of addressees, the
 * chosen speech template response, a template code and a TParam. Each setter stores the given
 * reference without copying it. A list passed to setSendList therefore stays shared with the
 * caller, and later changes to that list show in the draft. Every field is null until it is set.
 */
package com.brivitro.ztohand.voicesms.entity;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.ztohand.api.entity.request.TParam;
import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;

import java.util.Date;
import java.util.List;

/**
 * 描述  语音短信草稿类
 *
 */
public class SpeechDraftsEntity extends BaseEntity{

    private String content;
    private Date saveTime;
    private List<SpeechAddresseeBean> sendList;
    private SpeechTemplateResponse speechTemplet;
    private String tplCode;
    private TParam tParam;

    public String getContent() {
        return content;
    }

    public Date getSaveTime() {
        return saveTime;
    }

    public List<SpeechAddresseeBean> getSendList() {
        return sendList;
    }

    public SpeechTemplateResponse getSpeechTemplet() {
        return speechTemplet;
    }

    public String getTplCode() {
        return tplCode;
    }


    public TParam gettParam() {
        return tParam;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setSaveTime(Date saveTime) {
        this.saveTime = saveTime;
    }

    public void setSendList(List<SpeechAddresseeBean> sendList) {
        this.sendList = sendList;
    }

    public void setSpeechTemplet(SpeechTemplateResponse speechTemplet) {
        this.speechTemplet = speechTemplet;
    }

    public void setTplCode(String tplCode) {
        this.tplCode = tplCode;
    }

    public void settParam(TParam tParam) {
        this.tParam = tParam;
    }
}
