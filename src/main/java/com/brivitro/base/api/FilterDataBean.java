package com.brivitro.base.api;

import java.io.Serializable;

/**
 * 筛选项：显示的标题、提交的值、是否选中
 */
public class FilterDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String value;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
