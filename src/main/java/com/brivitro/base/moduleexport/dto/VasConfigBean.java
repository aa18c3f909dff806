/*
 * Holds selection rules for a set of VasTemplate entries: a maximum selection count, the template
 * list and a list of groups, where each group is a list of integers. The class only stores these
 * values; it does not count selections or check group membership. It is Serializable, so any lists
 * it holds, and their elements, must also be serializable for a filled bean to be written.
 */
package com.brivitro.base.moduleexport.dto;

import java.io.Serializable;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class VasConfigBean implements Serializable {

    /**
     * 最大可选数
     */
    private int maxSelected;

    /**
     * Stored by reference, like groupID, so edits the caller makes to the list show through this
     * bean.
     */
    private List<VasTemplate> templates;

    /*增值功能组规则列表*/
    private List<List<Integer>> groupID;

    public VasConfigBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public int getMaxSelected() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return maxSelected;
    }

    /**
     * Accepts any int, including 0 or a negative value; nothing in this class enforces the limit
     * against actual selections.
     */
    public void setMaxSelected(int maxSelected) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.maxSelected = maxSelected;
    }

    public List<VasTemplate> getTemplates() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return templates;
    }

    public void setTemplates(List<VasTemplate> templates) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.templates = templates;
    }

    public List<List<Integer>> getGroupID() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return groupID;
    }

    public void setGroupID(List<List<Integer>> groupID) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.groupID = groupID;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // maxSelected is quoted like a string, so 3 prints as maxSelected='3', and groupID prints
        // as nested lists such as [[1, 2], [3]] when ArrayLists are used.
        return "VasConfigBean{" +
                "maxSelected='" + maxSelected + '\'' +
                ", templates=" + templates +
                ", groupID=" + groupID +
                '}';
    }
}
