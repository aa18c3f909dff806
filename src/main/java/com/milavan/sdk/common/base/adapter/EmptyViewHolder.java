package com.milavan.sdk.common.base.adapter;

public class EmptyViewHolder {
}
