package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 解绑隐私号
 */
@Getter
@Setter
public class CancelSafePhoneRequest {

    private String xphone;
}
