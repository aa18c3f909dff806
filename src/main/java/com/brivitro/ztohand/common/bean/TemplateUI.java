package com.brivitro.ztohand.common.bean;

import java.io.Serializable;

/**
 * 增值项目模板的界面内容：填写的明细
 */
public class TemplateUI implements Serializable {

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
