package com.brivitro.ztohand.delivery.sign.api.entity;

import java.util.List;

/**
 * 同一收件人查询的结果：resultFlag 为 1 时 result 为同一收件人的快件
 */
public class NetSameReceiverRt {
    private int resultFlag;
    private List<SignSameExpressEntity> result;

    public int getResultFlag() {
        return this.resultFlag;
    }

    public List<SignSameExpressEntity> getResult() {
        return this.result;
    }

    public void setResultFlag(final int resultFlag) {
        this.resultFlag = resultFlag;
    }

    public void setResult(final List<SignSameExpressEntity> result) {
        this.result = result;
    }
}
