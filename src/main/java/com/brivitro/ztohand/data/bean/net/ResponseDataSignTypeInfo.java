package com.brivitro.ztohand.data.bean.net;

import java.io.Serializable;

/**
 * 一种签收类型（签收人）：服务端的编号、名称与代码；自己添加的没有编号
 */
public class ResponseDataSignTypeInfo implements Serializable {

    private String id;
    private String signType;
    private String signTypeCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSignTypeCode() {
        return signTypeCode;
    }

    public void setSignTypeCode(String signTypeCode) {
        this.signTypeCode = signTypeCode;
    }
}
