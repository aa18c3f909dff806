package com.brivitro.ztohand.delivery.sign.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 常用签收人标签：userTag 为签收人，flag 为标签类型
 */
@Getter
@Setter
public class SignUserTag {
    private String userTag;
    private String flag;
    private boolean checked;
}
