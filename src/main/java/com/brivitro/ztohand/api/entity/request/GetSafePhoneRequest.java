package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 绑定隐私号
 */
@Getter
@Setter
public class GetSafePhoneRequest {

    private String phone;
}
