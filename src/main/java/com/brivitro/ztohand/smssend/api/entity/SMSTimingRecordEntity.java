package com.brivitro.ztohand.smssend.api.entity;

import com.brivitro.base.net.BaseEntity;

/**
 * 定时短信任务：模板编号与执行时间确定一个任务；status 0 待执行、1 已执行、-1 执行失败（fCount 条失败）、-2 已取消
 */
public class SMSTimingRecordEntity extends BaseEntity {
    private String id;
    private String tempCode;
    private String title;
    private String content;
    private String sendTime;
    private String executeTime;
    private int status;
    private int count;

    private int fCount;

    public int getfCount() {
        return fCount;
    }

    public void setfCount(int fCount) {
        this.fCount = fCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTempCode() {
        return tempCode;
    }

    public void setTempCode(String tempCode) {
        this.tempCode = tempCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
