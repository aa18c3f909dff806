package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 国际件大笔查询
 */
@Getter
@Setter
public class GetInternationalBigPenRequest {

    private String billCode;
    private String weight;
}
