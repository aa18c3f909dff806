package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 智能识别出的地址
 */
@Getter
@Setter
public class ResZhiNeng implements Serializable {

    private static final long serialVersionUID = 1L;

    private String province;
    private String city;
    private String district;
    private String address;
    private String province_code;
    private String city_code;
    private String district_code;
}
