package com.brivitro.ztohand.api.entity.request;

/**
 * 消息中心查询：操作（select）、页码、消息类型
 */
public class ReaMessageBean {
    private String operaType;
    private int pageNo;
    private String type;

    public String getOperaType() {
        return operaType;
    }

    public void setOperaType(String operaType) {
        this.operaType = operaType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
