package com.brivitro.ztohand.delivery.problemparts.api.entity;

/**
 * 运单的提示标签（如寄件要求）：tagDisplayRule 为要显示的文字
 */
public class TagInfo {
    private String tagType;
    private String tagDisplayRule;

    public String getTagType() {
        return this.tagType;
    }

    public String getTagDisplayRule() {
        return this.tagDisplayRule;
    }

    public void setTagType(final String tagType) {
        this.tagType = tagType;
    }

    public void setTagDisplayRule(final String tagDisplayRule) {
        this.tagDisplayRule = tagDisplayRule;
    }
}
