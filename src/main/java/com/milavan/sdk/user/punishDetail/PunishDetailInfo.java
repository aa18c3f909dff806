package com.milavan.sdk.user.punishDetail;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.common.base.MTSimpleAdapter.bean.IItemBean;

/**
 * One punishment of the courier: when it was handled, why, the order, the points taken and its
 * state (0 in force).
 */
public class PunishDetailInfo implements IItemBean {
    @JSONField(name = "handle_date")
    private long handleDate;
    @JSONField(name = "punish_desc")
    private String punishDesc;
    @JSONField(name = "order_id")
    private String orderId;
    @JSONField(name = "handle_score")
    private int handleScore;
    @JSONField(name = "status")
    private int status;

    public long getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(long handleDate) {
        this.handleDate = handleDate;
    }

    public String getPunishDesc() {
        return punishDesc;
    }

    public void setPunishDesc(String punishDesc) {
        this.punishDesc = punishDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getHandleScore() {
        return handleScore;
    }

    public void setHandleScore(int handleScore) {
        this.handleScore = handleScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
