package com.brivitro.base.moduleexport.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 派件列表的日期筛选项（配置 disp_list_qurey_client_config）：标题和起止天数偏移，如 [-7, 0]
 */
public class DispListQueryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private List<Integer> value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Integer> getValue() {
        return value;
    }

    public void setValue(List<Integer> value) {
        this.value = value;
    }
}
