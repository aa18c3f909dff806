package com.milavan.sdk.common.base.adapter;

/**
 * A group header row of a list.
 */
public interface IGroupItem extends IOrderItem {
}
