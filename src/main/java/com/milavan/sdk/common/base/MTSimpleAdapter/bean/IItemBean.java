package com.milavan.sdk.common.base.MTSimpleAdapter.bean;

public class IItemBean {
}
