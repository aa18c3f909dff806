package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 智能识别结果：姓名、电话、地址
 */
@Getter
@Setter
public class ResponseZhiNeng implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String phone;
    private ResZhiNeng address;
}
