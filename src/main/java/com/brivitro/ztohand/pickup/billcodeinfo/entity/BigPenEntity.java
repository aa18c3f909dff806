package com.brivitro.ztohand.pickup.billcodeinfo.entity;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 面单上的大笔信息
 */
@Getter
@Setter
public class BigPenEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mark;
    private String bagAddr;
    private String fourMark;
    private String info;
}
