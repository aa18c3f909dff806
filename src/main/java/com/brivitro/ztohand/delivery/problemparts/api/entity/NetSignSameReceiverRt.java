package com.brivitro.ztohand.delivery.problemparts.api.entity;

import java.util.Map;

/**
 * 运单状态查询的结果：resultFlag 为 1 时 result 为单号到状态文字
 */
public class NetSignSameReceiverRt {
    private int resultFlag;
    private Map<String, String> result;

    public int getResultFlag() {
        return this.resultFlag;
    }

    public Map<String, String> getResult() {
        return this.result;
    }

    public void setResultFlag(final int resultFlag) {
        this.resultFlag = resultFlag;
    }

    public void setResult(final Map<String, String> result) {
        this.result = result;
    }
}
