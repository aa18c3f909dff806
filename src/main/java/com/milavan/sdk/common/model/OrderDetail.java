package com.milavan.sdk.common.model;

public class OrderDetail {
}
