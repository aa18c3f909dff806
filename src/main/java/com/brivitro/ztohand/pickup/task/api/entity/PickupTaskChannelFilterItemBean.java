package com.brivitro.ztohand.pickup.task.api.entity;

import com.brivitro.base.api.FilterDataBean;
import java.util.List;

/**
 * 待处理筛选的一组：键、名称、可选项
 */
public class PickupTaskChannelFilterItemBean {
    private int key;
    private String name;
    private List<FilterDataBean> detail;

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<FilterDataBean> getDetail() {
        return detail;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(List<FilterDataBean> detail) {
        this.detail = detail;
    }
}
