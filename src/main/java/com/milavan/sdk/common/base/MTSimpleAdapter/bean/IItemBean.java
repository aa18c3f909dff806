package com.milavan.sdk.common.base.MTSimpleAdapter.bean;

/**
 * A row of a multi-type list, drawn by the ViewProvider registered for its class.
 */
public interface IItemBean {
}
