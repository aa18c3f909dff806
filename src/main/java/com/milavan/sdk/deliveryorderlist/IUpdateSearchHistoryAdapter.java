package com.milavan.sdk.deliveryorderlist;

public interface IUpdateSearchHistoryAdapter {
}
