package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 配置项（物品名称等）
 */
@Getter
@Setter
public class ConfigInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
}
