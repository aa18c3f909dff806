package com.milavan.sdk.taking.neworders.type;

public class UncompletedOrder {
}
