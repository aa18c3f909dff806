package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 星联同城判断
 */
@Getter
@Setter
public class StarlinkSameCityRequest {

    private String billCode;
    private String sendProvince;
    private String sendCity;
    private String recProvince;
    private String recCity;
}
