package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 定时任务收件人分页查询：任务由模板编号与执行时间确定
 */
public class SMSTimingAddressRequest {
    private String tempCode;
    private String executeTime;
    private int pageNo;
    private int pageSize;

    public String getTempCode() {
        return tempCode;
    }

    public void setTempCode(String tempCode) {
        this.tempCode = tempCode;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
