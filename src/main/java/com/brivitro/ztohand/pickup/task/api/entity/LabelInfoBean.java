/*
 * Holds two lists of label entries, each entry carrying a name, a type and a description as plain
 * strings. The bean only stores and returns the list references it is given, with no copying or
 * null handling, and toString prints both lists through each entry's own toString.
 */
package com.brivitro.ztohand.pickup.task.api.entity;

import java.util.List;

public class LabelInfoBean {
    /**
     * Null until the setter is called; callers reading the list must handle that.
     */
    private List<Item> actsLabelsList;
    private List<Item> addValueList;

    public List<Item> getActsLabelsList() {
        return actsLabelsList;
    }

    public void setActsLabelsList(List<Item> actsLabelsList) {
        this.actsLabelsList = actsLabelsList;
    }

    public List<Item> getAddValueList() {
        return addValueList;
    }

    public void setAddValueList(List<Item> addValueList) {
        this.addValueList = addValueList;
    }

    @Override
    public String toString() {
        return "LabelInfoBean{" +
                "actsLabelsList=" + actsLabelsList +
                ", addValueList=" + addValueList +
                '}';
    }

    /**
     * A static nested class, so entries can be created without an outer bean; its fields are
     * package-private and reachable directly from this package.
     */
    public static class Item {
        String name;
        String type;
        String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }
}
