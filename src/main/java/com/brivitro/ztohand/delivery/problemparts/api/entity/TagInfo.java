package com.brivitro.ztohand.delivery.problemparts.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 运单的提示标签（如寄件要求）：tagDisplayRule 为要显示的文字
 */
@Getter
@Setter
public class TagInfo {
    private String tagType;
    private String tagDisplayRule;
}
