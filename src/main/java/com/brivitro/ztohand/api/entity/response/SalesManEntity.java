package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 业务员
 */
@Getter
@Setter
public class SalesManEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String empCode;
    private String empName;
    private String mobile;
}
