package com.brivitro.ztohand.api.entity.other;

import java.io.Serializable;

/**
 * 拒单原因
 */
public class OrderRefuseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String name;
    private boolean checked;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
