package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 回单（原单）信息查询
 */
@Getter
@Setter
public class HuiDanInfoRequest {

    private String billCode;
}
