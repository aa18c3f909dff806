package com.brivitro.base.moduleexport.dto;

import java.io.Serializable;

/**
 * 增值模板的界面内容：选中后填写或选择的说明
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
