package com.brivitro.ztohand.pickup.api.bean;

import java.io.Serializable;

/**
 * 一项增值服务的取值：类型（模板的 valueType）、填的值（如保价的申报价值），
 * vasExtend 为附带的值（如保价的保费）
 */
public class VasBean implements Serializable {

    public int vasType;

    public String vasValue;

    public String vasExtend;
}
