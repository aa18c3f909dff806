package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 回单（原单）的寄收件信息
 */
@Getter
@Setter
public class HuiDanResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sendName;
    private String sendMobile;
    private String sendProv;
    private String sendCity;
    private String sendCounty;
    private String sendAddress;
    private String recName;
    private String recMobile;
    private String recProv;
    private String recCity;
    private String recCounty;
    private String recAddress;
}
