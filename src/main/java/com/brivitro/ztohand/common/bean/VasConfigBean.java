/*
 * Serializable configuration for value-added options: a cap on how many may be ticked, the list of
 * VasTemplate entries, and groups of ids that exclude one another. It only stores these values;
 * nothing here enforces the cap or the groups.
 */
package com.brivitro.ztohand.common.bean;

import java.io.Serializable;
import java.util.List;

public class VasConfigBean implements Serializable {
    private int maxSelected;//最大勾选数量
    /**
     * templates and groupID stay null until set, and maxSelected defaults to 0.
     */
    private List<VasTemplate> templates;//增值项目模板
    private List<List<Integer>> groupID;//互斥组

    public VasConfigBean() {
    }

    public int getMaxSelected() {
        return maxSelected;
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public List<VasTemplate> getTemplates() {
        return templates;
    }

    public void setTemplates(List<VasTemplate> templates) {
        this.templates = templates;
    }

    public List<List<Integer>> getGroupID() {
        return groupID;
    }

    public void setGroupID(List<List<Integer>> groupID) {
        this.groupID = groupID;
    }

    @Override
    public String toString() {
        return "VasConfigBean{" +
                "maxSelected='" + maxSelected + '\'' +
                ", templates=" + templates +
                ", groupID=" + groupID +
                '}';
    }
}
