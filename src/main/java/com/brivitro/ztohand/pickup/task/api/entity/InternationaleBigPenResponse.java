package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 大笔查询结果（国内、国际件共用）：三段码、集包地、四段码与提示
 */
@Getter
@Setter
public class InternationaleBigPenResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mark;
    private String bagAddr;
    private String fourMark;
    private String info;
}
