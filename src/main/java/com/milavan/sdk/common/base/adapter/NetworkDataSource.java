package com.milavan.sdk.common.base.adapter;

public interface NetworkDataSource {
}
