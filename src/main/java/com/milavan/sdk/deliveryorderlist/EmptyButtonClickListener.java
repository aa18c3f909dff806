package com.milavan.sdk.deliveryorderlist;

public class EmptyButtonClickListener {
}
