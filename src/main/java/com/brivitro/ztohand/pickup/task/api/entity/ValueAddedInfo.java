package com.brivitro.ztohand.pickup.task.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 增值服务：类型、内容（金额等）之外还有名称、描述与扩展信息
 */
@Getter
@Setter
public class ValueAddedInfo extends ValueAddedRequest {

    private static final long serialVersionUID = 1L;

    private String valueAddName;
    private String valueAddDes;
    private String vasExtend;

    public ValueAddedInfo copy() {
        ValueAddedInfo copy = new ValueAddedInfo();
        copy.setType(getType());
        copy.setDetail(getDetail());
        copy.setVasAdditionalType(getVasAdditionalType());
        copy.setValueAddName(valueAddName);
        copy.setValueAddDes(valueAddDes);
        copy.setVasExtend(vasExtend);
        return copy;
    }
}
