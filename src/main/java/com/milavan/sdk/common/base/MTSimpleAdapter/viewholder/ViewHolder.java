package com.milavan.sdk.common.base.MTSimpleAdapter.viewholder;

public class ViewHolder {
}
