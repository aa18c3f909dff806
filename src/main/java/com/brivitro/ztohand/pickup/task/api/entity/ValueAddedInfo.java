package com.brivitro.ztohand.pickup.task.api.entity;

/**
 * 增值服务：类型、内容（金额等）之外还有名称、描述与扩展信息
 */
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

    public String getValueAddName() {
        return valueAddName;
    }

    public String getValueAddDes() {
        return valueAddDes;
    }

    public String getVasExtend() {
        return vasExtend;
    }

    public void setValueAddName(String valueAddName) {
        this.valueAddName = valueAddName;
    }

    public void setValueAddDes(String valueAddDes) {
        this.valueAddDes = valueAddDes;
    }

    public void setVasExtend(String vasExtend) {
        this.vasExtend = vasExtend;
    }
}
