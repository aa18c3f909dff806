package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 新增或更新寄件客户
 */
@Getter
@Setter
public class CreateOrupdateGustRequest {

    private String name;
    private String phone;
    private String customerAddress;
}
