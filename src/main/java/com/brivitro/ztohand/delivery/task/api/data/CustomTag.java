package com.brivitro.ztohand.delivery.task.api.data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 客户标签
 */
@Getter
@Setter
public class CustomTag implements Serializable {
    private String name;
}
