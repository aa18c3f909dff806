package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 录单（揽件）记录一条
 */
public class LuDanListItem implements Serializable {
    private String billCode;
    private String sendName;
    private String receiveName;
    /**
     * 录单时间（毫秒）
     */
    private long createDate;
    /**
     * 是否实名：1 已实名
     */
    private String checkFlag;
    /**
     * 是否电子面单：0 非电子面单
     */
    private String isElec;
    /**
     * 打印渠道：0 自己打印，其他为客户打印
     */
    private String channel;
    /**
     * 0 未打印，1 已打印，2 已取消
     */
    private String status;
    /**
     * 列表中是否勾选（本地）
     */
    private Boolean checked = false;

    public String getBillCode() {
        return billCode;
    }

    public String getSendName() {
        return sendName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    /**
     * 录单时间（毫秒）
     */
    public long getCreateDate() {
        return createDate;
    }

    /**
     * 是否实名：1 已实名
     */
    public String getCheckFlag() {
        return checkFlag;
    }

    /**
     * 是否电子面单：0 非电子面单
     */
    public String getIsElec() {
        return isElec;
    }

    /**
     * 打印渠道：0 自己打印，其他为客户打印
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 0 未打印，1 已打印，2 已取消
     */
    public String getStatus() {
        return status;
    }

    /**
     * 列表中是否勾选（本地）
     */
    public Boolean getChecked() {
        return checked;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    /**
     * 录单时间（毫秒）
     */
    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * 是否实名：1 已实名
     */
    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * 是否电子面单：0 非电子面单
     */
    public void setIsElec(String isElec) {
        this.isElec = isElec;
    }

    /**
     * 打印渠道：0 自己打印，其他为客户打印
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 0 未打印，1 已打印，2 已取消
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 列表中是否勾选（本地）
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
