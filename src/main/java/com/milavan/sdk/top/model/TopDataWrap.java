/*
 * Response variant whose payload sits in the field named data. isDataOk holds only when is_success
 * is true and data is non-null.
 */
package com.milavan.sdk.top.model;

/**
 * 规定的返回数据格式时  data是一个字段
 */
public class TopDataWrap<T> extends TopResponse {
    public T data;

    public boolean isDataOk() {
        return is_success && data != null;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("TopDataWrap{");
        sb.append("data=").append(data);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
