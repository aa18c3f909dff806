/*
 * Holds a configuration made of an int array named priority, a list of VasDictionary entries and
 * an update-date string. It is a plain holder with a getter and setter per field and a toString,
 * and no method derives one field from another. Unlike several sibling beans, it is neither
 * Serializable nor marked @Keep.
 */
package com.brivitro.base.moduleexport.dto;

import java.util.Arrays;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class ScanVasConfigBean {

    /**
     * The array is shared with callers through getPriority and setPriority, so writing to an
     * element of either changes this bean.
     */
    private int[] priority;

    private List<VasDictionary> dictionary;

    /**
     * 更新时间
     */
    private String updateDate;

    public ScanVasConfigBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public int[] getPriority() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return priority;
    }

    public void setPriority(int[] priority) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.priority = priority;
    }

    public List<VasDictionary> getDictionary() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dictionary;
    }

    public void setDictionary(List<VasDictionary> dictionary) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.dictionary = dictionary;
    }

    public String getUpdateDate() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.updateDate = updateDate;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Arrays.toString prints the contents, for example [3, 1, 2], where plain concatenation
        // would print only the array's type and hash code; a null array prints as null.
        return "ScanVasConfigBean{" + "priority=" + Arrays.toString(priority) + ", dictionary=" + dictionary + ", updateDate='" + updateDate + '\'' + '}';
    }
}
