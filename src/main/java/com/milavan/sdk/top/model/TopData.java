/*
 * Response that carries a typed payload in modelData. isDataOk requires both the success flag from
 * TopResponse and a non-null payload.
 */
package com.milavan.sdk.top.model;

public class TopData<T> extends TopResponse {
    public T modelData;

    public boolean isDataOk() {
        return is_success && modelData != null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TopData{");
        sb.append("modelData=").append(modelData);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
