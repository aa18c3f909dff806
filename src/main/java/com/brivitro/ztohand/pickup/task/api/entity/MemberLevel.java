package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 寄件客户的会员等级：等级值与名称
 */
@Getter
@Setter
public class MemberLevel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;
    private String name;
}
