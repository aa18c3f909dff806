/*
 * Wraps a DaiChuLiItem with a contact name, a phone and a check flag. The good-name accessors
 * delegate to the wrapped item, and isSame compares two wrappers by the wrapped order code.
 */
package com.brivitro.ztohand.ui.adapter.bean;

import android.text.TextUtils;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;

/**
 * 描述: 待处理逻辑中专用的包装数据中lei
 */

public class DaiChuliInnerItem extends BaseEntity {
    private DaiChuLiItem daiChuLiItem;
    private String name;
    private String phone;
    /**
     * Read through getCheck, not an is-getter; starts false.
     */
    private boolean check;

    public DaiChuLiItem getDaiChuLiItem() {
        return daiChuLiItem;
    }

    public void setDaiChuLiItem(DaiChuLiItem daiChuLiItem) {
        this.daiChuLiItem = daiChuLiItem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * @return 是否一样
     */
    public boolean isSame(DaiChuliInnerItem innerItem) {
        // False when either wrapper has no wrapped item or the argument is null; otherwise equal
        // order codes give true, e.g. both "A1". The argument's order code must be non-null, since
        // equals is called on it.
        return innerItem != null && innerItem.daiChuLiItem != null && daiChuLiItem != null &&
                innerItem.daiChuLiItem.getOrderCode().equals(daiChuLiItem.getOrderCode());
    }
    
    @Override
    public String toString() {
        return "DaiChuliInnerItem{" +
                "daiChuLiItem=" + daiChuLiItem +
                ", check=" + check +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
    
    public boolean isGoodNameEmpty() {
        // Needs daiChuLiItem set first; TextUtils counts both null and "" as empty.
        return TextUtils.isEmpty(daiChuLiItem.getGoodName());
    }
    
    public void setGoodName(String name) {
        // Writes through to the wrapped item, so anything holding that same item sees the new
        // name.
        daiChuLiItem.setGoodName(name);
    }
    
    public String getGoodName() {
        return daiChuLiItem.getGoodName();
    }
}
