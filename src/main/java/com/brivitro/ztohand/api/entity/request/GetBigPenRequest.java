package com.brivitro.ztohand.api.entity.request;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 大笔（三段码）查询：运单号与寄收件地址
 */
@Getter
@Setter
public class GetBigPenRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billCode;
    private String send_province;
    private String send_city;
    private String send_district;
    private String send_address;
    private String receive_province;
    private String receive_city;
    private String receive_district;
    private String receive_address;
}
