package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 运单是否受阻（禁揽）
 */
@Getter
@Setter
public class BillObstructResponse {

    private String billCode;
    private boolean obstructed;
    private String forbidReason;
}
