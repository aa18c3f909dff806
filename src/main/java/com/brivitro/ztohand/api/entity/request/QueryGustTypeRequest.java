package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 查询寄件客户类型
 */
@Getter
@Setter
public class QueryGustTypeRequest {

    private String name;
    private String phone;
}
