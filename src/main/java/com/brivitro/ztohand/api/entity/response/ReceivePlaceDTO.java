package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 自提点（收件方式为自提时）
 */
@Getter
@Setter
public class ReceivePlaceDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String hallCode;
    private String name;
    private String province;
    private String city;
    private String district;
    private String address;
    private String distance;
    private boolean checked;
}
