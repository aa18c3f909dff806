package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 大笔查询结果（国内、国际件共用）
 */
@Getter
@Setter
public class InternationaleBigPenResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mark;
    private String bagAddr;
    private String fourMark;
    private String info;
}
