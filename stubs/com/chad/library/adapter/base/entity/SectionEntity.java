package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * Stands for BaseRecyclerViewAdapterHelper's SectionEntity (not served by Maven Central): a row of
 * a sectioned list, either a group header (isHeader, header) or a content row carrying t.
 */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
