package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 定时短信任务修改：opType UP 改到 executeTime 执行，DE 删除并取消；originalTime 为任务原执行时间
 */
public class SMSTimingUpdateRequest {
    private String tempCode;
    private String originalTime;
    private String executeTime;
    private String opType;

    public String getTempCode() {
        return tempCode;
    }

    public void setTempCode(String tempCode) {
        this.tempCode = tempCode;
    }

    public String getOriginalTime() {
        return originalTime;
    }

    public void setOriginalTime(String originalTime) {
        this.originalTime = originalTime;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }
}
