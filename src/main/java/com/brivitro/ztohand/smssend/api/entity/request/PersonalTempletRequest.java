package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 个人模板的新增、修改、删除
 */
public class PersonalTempletRequest {
    private String id;
    private String name;
    private String smsContent;
    private String operatType;
    private String extendContext;
    private int sysMark;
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

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getOperatType() {
        return operatType;
    }

    public void setOperatType(String operatType) {
        this.operatType = operatType;
    }

    public String getExtendContext() {
        return extendContext;
    }

    public void setExtendContext(String extendContext) {
        this.extendContext = extendContext;
    }

    public int getSysMark() {
        return sysMark;
    }

    public void setSysMark(int sysMark) {
        this.sysMark = sysMark;
    }

    public int getDefaultTemp() {
        return defaultTemp;
    }

    public void setDefaultTemp(int defaultTemp) {
        this.defaultTemp = defaultTemp;
    }
}
