package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 大笔：三段码、集包地
 */
@Getter
@Setter
public class BigPenAddressResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mark;
    private String bagAddr;
    private String fourMark;
}
