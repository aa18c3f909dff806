package com.brivitro.ztohand.api.entity.other;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 批量揽收的一行：运单、寄收件人、重量与选中状态
 */
@Getter
@Setter
public class PickupModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billCode;
    private String empName;
    private String recName;
    private String lanjianDate;
    private String lanjianStatus;
    private String checkFlag;
    private float weight;
    private boolean checked;
}
