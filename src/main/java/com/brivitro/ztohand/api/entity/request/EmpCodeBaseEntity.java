package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 以员工编号为参数的请求
 */
@Getter
@Setter
public class EmpCodeBaseEntity {
    private String empCode;
}
