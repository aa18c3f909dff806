package com.brivitro.ztohand.delivery.problemparts.api.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 问题件类型：编码、名称、类型，以及原因要用户填写时的输入样式（userInputType）
 */
@Getter
@Setter
public class ProblemTypeEntity implements Serializable {
    private String problemCode;
    private String problemName;
    private String problemType;
    private String userInputType;
}
