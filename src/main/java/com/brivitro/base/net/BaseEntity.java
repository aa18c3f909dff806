package com.brivitro.base.net;

import java.io.Serializable;

/**
 * 接口数据实体的基类：可序列化，可放进 Intent 传递
 */
public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
