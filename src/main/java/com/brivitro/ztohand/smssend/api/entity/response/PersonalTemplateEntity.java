package com.brivitro.ztohand.smssend.api.entity.response;

import android.text.TextUtils;

import com.brivitro.base.net.BaseEntity;

/**
 * 短信模板（个人模板、系统模板与即写即发的内容）
 */
public class PersonalTemplateEntity extends BaseEntity {
    private String id;
    private String name;
    private String templateContent;
    private String extendContext;
    private boolean sysMark;
    private int status;
    private int defaultTemp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public String getExtendContext() {
        // 没有扩展内容时为空串，内容与扩展内容常直接拼接
        return extendContext == null ? "" : extendContext;
    }

    public void setExtendContext(String extendContext) {
        this.extendContext = extendContext;
    }

    public boolean isSysMark() {
        return sysMark;
    }

    public void setSysMark(boolean sysMark) {
        this.sysMark = sysMark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDefaultTemp() {
        return defaultTemp;
    }

    public void setDefaultTemp(int defaultTemp) {
        this.defaultTemp = defaultTemp;
    }

    /**
     * 员工自己的模板（服务端存的、非系统模板）；即写即发与问题件模板没有这一身份
     */
    public boolean isMyTemplate() {
        return !TextUtils.isEmpty(id) && !sysMark && !TextUtils.equals("即写即发", name);
    }
}
