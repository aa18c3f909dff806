package com.brivitro.ztohand.api.entity.other;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 拒单原因
 */
@Getter
@Setter
public class OrderRefuseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private boolean checked;
}
