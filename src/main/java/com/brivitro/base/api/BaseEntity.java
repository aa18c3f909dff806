package com.brivitro.base.api;

/**
 * 接口数据实体的基类，同 {@link com.brivitro.base.net.BaseEntity}
 */
public class BaseEntity extends com.brivitro.base.net.BaseEntity {
    private static final long serialVersionUID = 1L;
}
