package com.brivitro.ztohand.delivery.problemparts.api.entity;

import java.io.Serializable;

/**
 * 问题件类型：编码、名称、类型，以及原因要用户填写时的输入样式（userInputType）
 */
public class ProblemTypeEntity implements Serializable {
    private String problemCode;
    private String problemName;
    private String problemType;
    private String userInputType;

    public String getProblemCode() {
        return this.problemCode;
    }

    public String getProblemName() {
        return this.problemName;
    }

    public String getProblemType() {
        return this.problemType;
    }

    public String getUserInputType() {
        return this.userInputType;
    }

    public void setProblemCode(final String problemCode) {
        this.problemCode = problemCode;
    }

    public void setProblemName(final String problemName) {
        this.problemName = problemName;
    }

    public void setProblemType(final String problemType) {
        this.problemType = problemType;
    }

    public void setUserInputType(final String userInputType) {
        this.userInputType = userInputType;
    }
}
