package com.brivitro.ztohand.delivery.problemparts.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 问题件登记检查结果：checkStatus 为 true 时可登记，否则 message 为不能登记的原因
 */
@Getter
@Setter
public class ProblemReasonCheckResult {
    private String billCode;
    private String problemCode;
    private boolean checkStatus;
    private String message;

    public boolean getCheckStatus() {
        return checkStatus;
    }
}
