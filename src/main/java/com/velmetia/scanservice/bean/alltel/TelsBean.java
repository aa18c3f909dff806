/*
 * Describes one contact entry with an area, an integer job number, a name and a phone number, each
 * behind a getter and a setter. Values are stored unchanged; jobNum is 0 until set and the three
 * strings are null.
 */
package com.velmetia.scanservice.bean.alltel;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class TelsBean {
    private String area;
    /**
     * Because this is an int, a job number cannot keep leading zeros and must fit the int range.
     */
    private int jobNum;
    private String name;
    /**
     * Kept as a String rather than a number, so formatting characters and leading zeros in a given
     * value are preserved.
     */
    private String phoneNum;

    public TelsBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    /**
     * 地区
     */
    public String getArea() {
        // Reading also sets the static Exist.started from Exist.enabled, as every getter in this
        // class does.
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return area;
    }

    public void setArea(String area) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.area = area;
    }

    /**
     * 员工编号
     */
    public int getJobNum() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jobNum;
    }

    public void setJobNum(int jobNum) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.jobNum = jobNum;
    }

    /**
     * 姓名
     */
    public String getName() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return name;
    }

    public void setName(String name) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.name = name;
    }

    /**
     * 电话号码
     */
    public String getPhoneNum() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.phoneNum = phoneNum;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // jobNum prints unquoted and the strings print quoted. Area North and jobNum 12, with name
        // and phoneNum unset, give TelsBean{area='North', jobNum=12, name='null',
        // phoneNum='null'}.
        return "TelsBean{" +
               "area='" + area + '\'' +
               ", jobNum=" + jobNum +
               ", name='" + name + '\'' +
               ", phoneNum='" + phoneNum + '\'' +
               '}';
    }
}
