/*
 * Bundles four tag parts and joins them into one string. For example, ("a","n","d","s") gives
 * "area:a;node:n;dept:d;single:s;". A null part is written as "null".
 */
package com.brivitro.framework.push.base.bean;

import androidx.annotation.Keep;

/**
 * tag参数
 */
@Keep
public class TagBean {
    public String area;
    public String node;
    public String dept;
    public String single;

    public TagBean(String area, String node, String dept, String single) {
        this.area = area;
        this.node = node;
        this.dept = dept;
        this.single = single;
    }

    public String getTag() {
        return "area:" + area + ";node:" + node + ";dept:" + dept + ";single:" + single + ";";
    }
}
