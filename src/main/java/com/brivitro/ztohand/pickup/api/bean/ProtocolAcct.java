/*
 * Holds one protocol account record (an id, a shop name and phone, and a customer id and name)
 * plus a selection flag, so the object can sit in a checkable list through the CheckAble
 * interface. It is Serializable, so whole instances can travel wherever Java serialization is
 * used. The @Keep annotation stops code shrinking from removing or renaming the class and its
 * members, which keeps the field names stable for any reflection-based mapping. Setters store
 * values as given, with no validation, so any field may be null until it is set.
 */
package com.brivitro.ztohand.pickup.api.bean;

import android.support.annotation.Keep;

import com.brivitro.ztohand.ui.adapter.bean.CheckAble;

import java.io.Serializable;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

@Keep
public class ProtocolAcct implements CheckAble, Serializable {

    /**
     *协议id
     */
    private String id;

    /**
     *商家名
     */
    private String shopName;

    /**
     *商家电话
     */
    private String shopMobile;

    /**
     *上机号
     */
    private String customerId;

    /**
     *上机员姓名
     */
    private String customerName;

    /**
     * Selection state, read and written only through the CheckAble methods; it starts false and is
     * included in toString.
     */
    private boolean isChecked;

    /**
     * Leaves every string field null and isChecked false, so callers must fill the record through
     * the setters.
     */
    public ProtocolAcct() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    public String getShopName() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return shopName;
    }

    public void setShopName(String shopName) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.shopName = shopName;
    }

    public String getShopMobile() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return shopMobile;
    }

    public void setShopMobile(String shopMobile) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.shopMobile = shopMobile;
    }

    public String getCustomerId() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return customerId;
    }

    public String getId() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return id;
    }

    public void setId(String id) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.id = id;
    }

    public void setCustomerId(String customerId) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.customerId = customerId;
    }

    public String getCustomerName() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return customerName;
    }

    public void setCustomerName(String customerName) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.customerName = customerName;
    }

    /**
     * Only changes the in-memory flag; no other field of the record is touched.
     */
    @Override
    public void setChecked(boolean isChecked) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.isChecked = isChecked;
    }

    @Override
    public boolean isChecked() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isChecked;
    }

    /**
     * Quotes each string field, so an unset field prints as id='null' rather than id=null, while
     * isChecked prints bare as true or false.
     */
    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "ProtocolAcct{" +
                "id='" + id + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopMobile='" + shopMobile + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
